/*
 * Opens the home menu with a long press on an empty cell and checks what each of its three entries
 * starts. openMenu and click both idle the main looper and assert the menu's visibility, so every
 * test sees the menu shown first and hidden after the tap.
 */
package com.minodex.launcher;

import android.content.Intent;
import android.view.View;

import com.minodex.launcher.screens.CellLayout;
import com.minodex.settings.HomeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a long press on empty space of the home screen opens the home menu: launcher settings,
 * system settings, add (the edit panel).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Returns the menu only after asserting it is visible, so a test fails here if the press hit
     * an item instead of empty space.
     */
    private static View openMenu(Launcher launcher) {
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        // The press point is the page's top-left plus two and a half cells each way; with 80-pixel
        // cells that is 200 pixels in, the middle of cell (2,2).
        int[] cell = EditTestSupport.topLeftIn(page, launcher.getDragLayer());
        // the empty cell (2,2)
        EditTestSupport.longPress(launcher.getDragLayer(), new int[]{
                cell[0] + page.getCellWidth() * 5 / 2, cell[1] + page.getCellHeight() * 5 / 2});
        // The up event at (0,0) ends the gesture before the looper runs.
        EditTestSupport.touch(launcher.getDragLayer(), android.view.MotionEvent.ACTION_UP, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View menu = launcher.findViewById(R.id.home_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    private static void click(Launcher launcher, int id) {
        View item = launcher.findViewById(id);
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Every entry is expected to close the menu once it is tapped.
        assertEquals(View.GONE, launcher.findViewById(R.id.home_menu).getVisibility());
    }

    @Test
    public void settingsOpensTheLauncherSettings() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        openMenu(launcher);

        click(launcher, R.id.settings);

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // Launcher settings are started for a result, under request code 14.
        assertEquals(14, started.requestCode);
        assertEquals(HomeSettingsActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void systemSettingsOpensTheDeviceSettings() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        openMenu(launcher);

        click(launcher, R.id.system_settings);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        // System settings are opened by action only, so no component is checked.
        assertEquals("android.settings.SETTINGS", started.getAction());
    }

    @Test
    public void addOpensTheEditPanel() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        openMenu(launcher);

        click(launcher, R.id.add);

        // Add both shows the edit panel and puts the workspace into edit mode.
        assertTrue(launcher.isEditViewVisible());
        assertTrue(launcher.recordLaunchTime().isEditMode());
    }
}
