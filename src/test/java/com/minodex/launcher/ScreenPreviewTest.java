/*
 * Drives screen-preview mode with pinch, tap, long-press and drag gestures on the drag layer. It
 * checks the workspace's pages, its default and current screen, the stored screen count and stored
 * item rows. thumbnails flattens the paged sliding view into one list whose index equals the
 * screen index, with the add cell last. Tests that move items poll the stored row because it
 * changes after the view does.
 */
package com.minodex.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.preview.PreviewCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job: the screen previews: two fingers pinched on the home screen show every screen as a
 * thumbnail with an add cell; screens are added, removed, reordered, made the home screen; an
 * icon held at the screen edge while dragged is dropped on another screen's thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPreviewTest {

    /**
     * Returns the same launcher so a call can wrap startLauncher, and fails at once if the pinch
     * did not open the previews.
     */
    static Launcher showPreviews(Launcher launcher) {
        View layer = launcher.getDragLayer();
        EditTestSupport.pinch(layer, new int[]{60, 150}, new int[]{260, 350});
        assertTrue(launcher.isPreviewShowing());
        return launcher;
    }

    /** The thumbnails, in order; the last is the add cell while screens may be added. */
    static List<PreviewCellView> thumbnails(Launcher launcher) {
        // sliding_view holds pages of thumbnails; the cast fails if any child is not a
        // PreviewCellView.
        ViewGroup sliding = (ViewGroup) launcher.findViewById(R.id.sliding_view);
        List<PreviewCellView> cells = new ArrayList<PreviewCellView>();
        for (int i = 0; i < sliding.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) sliding.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                cells.add((PreviewCellView) page.getChildAt(j));
            }
        }
        return cells;
    }

    @Test
    public void aPinchShowsEveryScreenAndTheAddCell() throws Exception {
        Launcher launcher = showPreviews(EditTestSupport.startLauncher());

        // There is one thumbnail per screen plus the add cell, and the workspace is hidden while
        // the previews show.
        assertEquals(launcher.recordLaunchTime().getChildCount() + 1, thumbnails(launcher).size());
        assertEquals(View.INVISIBLE, launcher.recordLaunchTime().getVisibility());
    }

    @Test
    public void theAddCellAddsAScreen() throws Exception {
        Launcher launcher = showPreviews(EditTestSupport.startLauncher());
        Workspace workspace = launcher.recordLaunchTime();
        int screens = workspace.getChildCount();
        List<PreviewCellView> cells = thumbnails(launcher);

        // The last thumbnail is the add cell.
        cells.get(cells.size() - 1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(screens + 1, workspace.getChildCount());
        // The screen count from LauncherCallbacks must agree with the workspace.
        assertEquals(screens + 1, LauncherCallbacks.getScreenCount(launcher));
        // The list grows by one and still ends with the add cell, so it holds two more than the
        // old screen count.
        assertEquals(screens + 2, thumbnails(launcher).size());
    }

    @Test
    public void anEmptyScreenIsRemovedByItsDeleteButton() throws Exception {
        Launcher launcher = showPreviews(EditTestSupport.startLauncher());
        Workspace workspace = launcher.recordLaunchTime();
        int screens = workspace.getChildCount();
        CellLayout last = workspace.getCellLayout(screens - 1);
        // The delete button is only pressed on a screen known to be empty.
        assertEquals(0, last.getChildCount());

        // Index screens - 1 is the last screen's thumbnail, not the add cell.
        thumbnails(launcher).get(screens - 1).findViewById(R.id.del_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(screens - 1, workspace.getChildCount());
        // The removed page is detached, not only hidden.
        assertNull(last.getParent());
        assertEquals(screens - 1, LauncherCallbacks.getScreenCount(launcher));
    }

    @Test
    public void theHomeButtonMakesTheScreenTheHomeScreen() throws Exception {
        Launcher launcher = showPreviews(EditTestSupport.startLauncher());
        Workspace workspace = launcher.recordLaunchTime();
        // Screen 1 is the default at start; the home button on thumbnail 2 should make screen 2
        // the default.
        assertEquals(1, workspace.getDefaultScreen());

        thumbnails(launcher).get(2).findViewById(R.id.home_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, workspace.getDefaultScreen());
    }

    @Test
    public void aThumbnailDraggedOntoAnotherMovesItsScreenAndItsItems() throws Exception {
        // Alpha goes on screen 0, so moving that screen shows up in its stored row.
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 0, 0, 0);
        Launcher launcher = showPreviews(EditTestSupport.startLauncher());
        Workspace workspace = launcher.recordLaunchTime();
        CellLayout first = workspace.getCellLayout(0);
        List<PreviewCellView> cells = thumbnails(launcher);
        View layer = launcher.getDragLayer();
        int[] from = EditTestSupport.centreIn(cells.get(0), layer);
        int[] to = EditTestSupport.centreIn(cells.get(2), layer);

        // A long press on the first thumbnail picks it up, and the drag ends on the third
        // thumbnail's centre.
        EditTestSupport.longPress(layer, from);
        EditTestSupport.dragTo(layer, from, to, 100);

        // The same page object now sits at index 2.
        assertSame(first, workspace.getCellLayout(2));
        // Alpha's second stored value starts as the 0 given to addApp and becomes 2 once the move
        // is saved.
        EditTestSupport.waitFor(() -> EditTestSupport.stored(alpha)[1] == 2);
    }

    @Test
    public void anIconHeldAtTheEdgeIsDroppedOnAnotherScreensThumbnail() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        Workspace workspace = launcher.recordLaunchTime();
        View view = EditTestSupport.viewOf(workspace.getCurrentCellLayout(), alpha);
        View layer = launcher.getDragLayer();
        int[] from = EditTestSupport.centreIn(view, layer);
        // The edge point is five pixels inside the drag layer's right edge, at the icon's height.
        int[] edge = {layer.getWidth() - 5, from[1]};

        EditTestSupport.longPress(layer, from);
        // the first move only passes the finger from the icon to the drag layer
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_MOVE, from[0], from[1]);
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_MOVE, edge[0], edge[1]);
        // Holding at the edge opens the previews, and idling lets that happen before they are
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(launcher.isPreviewShowing());
        // Thumbnail 2 belongs to screen 2, so the drop targets that screen.
        int[] target = EditTestSupport.centreIn(thumbnails(launcher).get(2), layer);
        EditTestSupport.dragTo(layer, edge, target, 100);

        // The drop closes the previews and switches to screen 2.
        assertFalse(launcher.isPreviewShowing());
        assertEquals(2, workspace.getCurrentScreen());
        // The same view object now sits in screen 2's page and is visible again after the drag.
        assertSame(workspace.getCellLayout(2), view.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());
        EditTestSupport.waitFor(() -> EditTestSupport.stored(alpha)[1] == 2);
        assertNotNull(EditTestSupport.viewOf(workspace.getCellLayout(2), alpha));
    }
}
