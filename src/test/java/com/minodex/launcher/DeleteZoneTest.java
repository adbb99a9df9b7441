/*
 * These tests store an item in the favorites provider or install an app through the shadow package
 * manager, start the launcher, then drag the item's view with EditTestSupport. They check both the
 * view on the current page and the provider row. The uninstall case steps the launcher through
 * pause and stop, removes the package, then restarts and resumes it.
 */
package com.minodex.launcher;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.screens.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the delete zone shown while an icon is dragged: a shortcut dropped on it is removed from
 * the screen and the provider, one only carried over it stays; an app dropped on the uninstall
 * zone is handed to the system's uninstaller and checked again when the launcher comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteZoneTest {

    @Test
    public void aShortcutDroppedOnTheDeleteZoneIsRemoved() throws Exception {
        // Item type 1 stands for a plain shortcut; the next test uses 2015 with the shop title and
        // action.
        dropOnTheDeleteZone(1, "Bookmark", "com.example.SHOW_BOOKMARK");
    }

    @Test
    public void aWallpaperShopShortcutDroppedOnTheDeleteZoneIsRemoved() throws Exception {
        dropOnTheDeleteZone(2015, RuntimeEnvironment.getApplication().getString(R.string.BINGOSHOP),
                "com.minodex.launcher.OPEN_WPSHOP");
    }

    @Test
    public void aShortcutDraggedOverTheDeleteZoneAndBackStays() throws Exception {
        long id = storeShortcut(1, "Bookmark", "com.example.SHOW_BOOKMARK");
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View layer = launcher.getDragLayer();
        // The drag starts from the icon's centre, expressed in drag-layer coordinates.
        int[] from = EditTestSupport.centreIn(EditTestSupport.viewOf(page, id), layer);

        // A long press picks the icon up. A move passes it over the left delete-zone text, and it
        // is then dragged back to where it started.
        EditTestSupport.longPress(layer, from);
        int[] over = EditTestSupport.centreIn(launcher.findViewById(R.id.panel_delete_zone_text_left), layer);
        EditTestSupport.touch(layer, MotionEvent.ACTION_MOVE, over[0], over[1]);
        EditTestSupport.dragTo(layer, over, from, 100);

        assertNotNull(EditTestSupport.viewOf(page, id));
        // The stored row keeps the container -100, screen 1 and cell (2, 0) that storeShortcut
        // wrote.
        assertArrayEquals(new int[]{-100, 1, 2, 0}, EditTestSupport.stored(id));
    }

    /** Stores a shortcut on the home screen, drops it on the delete zone: gone from screen and provider. */
    private static void dropOnTheDeleteZone(int itemType, String title, String action) throws Exception {
        final long id = storeShortcut(itemType, title, action);
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, id);
        assertNotNull(view);

        // The left zone text is the delete target; the uninstall test uses the right one.
        EditTestSupport.dragViewOnto(launcher, view, R.id.panel_delete_zone_text_left, 100);

        assertNull(EditTestSupport.viewOf(page, id));
        assertNull(EditTestSupport.stored(id));
        // Once the drop is handled, the delete zone is hidden again.
        assertEquals(View.GONE, launcher.getDeleteZone().getVisibility());
    }

    /** Stores a shortcut at cell (2, 0) of home screen page 1; returns its row id. */
    private static long storeShortcut(int itemType, String title, String action) {
        ContentValues values = new ContentValues();
        // -100 is the home-screen container that the javadoc refers to.
        values.put("container", -100);
        values.put("screen", 1);
        values.put("cellX", 2);
        values.put("cellY", 0);
        values.put("spanX", 1);
        values.put("spanY", 1);
        values.put("title", title);
        values.put("itemType", itemType);
        // The intent is stored as a URI string produced by toUri(0).
        values.put("intent", new Intent(action).toUri(0));
        // parseId takes the new row id from the URI that insert returns.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(FavoritesContract.getUri(), values));
    }

    @Test
    public void anAppDroppedOnTheUninstallZoneIsUninstalledAndCheckedOnResume() throws Exception {
        long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        ActivityController<Launcher> controller = EditTestSupport.startLauncherController();
        Launcher launcher = controller.get();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);

        // The right zone text is the uninstall target. For apps, the drop hands off to the system
        // rather than deleting a row.
        EditTestSupport.dragViewOnto(launcher, view, R.id.panel_delete_zone_text_right, 100);

        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.alpha", uninstall.getDataString());
        // The launcher keeps the dropped app in the static pendingItem until it can check, on
        // return, whether the uninstall happened.
        assertEquals("com.example.alpha", DeleteZoneTextView.pendingItem.component.getPackageName());

        // the uninstaller runs over the launcher and removes the app
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.alpha");
        // Once resumed with the package gone, the launcher clears pendingItem.
        controller.restart().start().resume();

        assertNull(DeleteZoneTextView.pendingItem);
    }
}
