/*
 * Checks OverlayPopup windows by counting the views held by Robolectric's window manager. A popup
 * adds two views, its content and a background beneath it, and closing removes both. The cleaner
 * test reaches the popup through a widget added from the edit panel. The other two tests call
 * OverlayPopup.show directly and read the window layout params the popup assigned.
 */
package com.minodex.launcher;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.widget.cleaner.CleanerResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: overlay popups above the launcher (OverlayPopup): the memory cleaner on the home screen
 * shows its result in a window above the launcher, over a background window; a key pressed in
 * the launcher closes both; a draggable popup follows the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayPopupTest {

    /**
     * Returns every view currently added to the window manager; the tests rely on the background
     * being second to last.
     */
    private static List<View> windows(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
    }

    /**
     * Returns the first CleanerResultView window, or null when none is showing.
     */
    private static View resultWindow(Context context) {
        for (View view : windows(context)) {
            if (view instanceof CleanerResultView) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void theCleanerResultShowsAboveTheLauncherUntilAKeyIsPressed() throws Exception {
        Launcher launcher = EditModeTest.openEditPanel();
        // The third entry of the edit panel adds the cleaner widget, which itemsOn then finds as
        // the page's first WidgetItem.
        EditModeTest.panelItems(launcher).get(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View cleaner = EditModeTest.itemsOn(page, WidgetItem.class).get(0);
        // back leaves edit mode
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(launcher.recordLaunchTime().isEditMode());
        // The window count is taken only after edit mode ends, so later checks measure just the
        // popup's windows.
        int before = windows(launcher).size();

        cleaner.performClick();
        View result = null;
        // The result appears only after a delay, so the loop sleeps and idles up to 100 times,
        // about 2 seconds of sleep at most.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            result = resultWindow(launcher);
        }
        assertNotNull(result);
        // the popup and the background under it
        assertEquals(before + 2, windows(launcher).size());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) result.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, lp.type);
        // The popup is an application window that does not take focus, so keys keep reaching the
        // launcher, which is how back can close it.
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        // Back pressed in the launcher removes the result and its background together.
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertNull(resultWindow(launcher));
        assertEquals(before, windows(launcher).size());
    }

    @Test
    public void aDraggablePopupFollowsTheFingerAndATapBesideItClosesIt() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        OverlayPopup popup = new OverlayPopup(launcher);
        View content = new View(launcher);
        int before = windows(launcher).size();
        // Content of 200 by 100 is placed at (10, 20); the last argument is passed as 0.
        popup.show(content, 200, 100, 10, 20, 0);
        assertEquals(before + 2, windows(launcher).size());

        long now = android.os.SystemClock.uptimeMillis();
        // Down at (50,50) and a move to (80,90) is a shift of (30,40), which moves the window from
        // (10,20) to (40,60).
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 80, 90, 0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) content.getLayoutParams();
        assertEquals(40, lp.x);
        assertEquals(60, lp.y);

        // The background is second to last because it was added just before the content window.
        View background = windows(launcher).get(windows(launcher).size() - 2);
        background.performClick();
        assertEquals(before, windows(launcher).size());
        // After the tap both windows are gone, and dismiss reports false because nothing is left
        // to close.
        assertFalse(popup.dismiss());
    }

    @Test
    public void theBackgroundCoversTheScreenAndThePopupTakesItsHeight() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        View content = new View(launcher);
        new OverlayPopup(launcher).show(content, 200, 100, 10, 20, 0);

        View background = windows(launcher).get(windows(launcher).size() - 2);
        // The background fills the height, while the content keeps the height of 100 given to
        // show.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, background.getLayoutParams().height);
        assertEquals(100, content.getLayoutParams().height);
    }
}
