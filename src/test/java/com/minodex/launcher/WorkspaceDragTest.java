/*
 * Drag tests on the home page. Each test first writes apps to the provider with
 * EditTestSupport.addApp, then starts the launcher and finds the icon's view. It computes a target
 * point in drag-layer coordinates, drags the icon there with dragViewTo, and waits until the
 * stored row changes. In the stored arrays, entry 2 is the column and entry 3 is the row, and
 * entry 0 turns from -100 to -101 when the icon moves to the dock.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.launcher.screens.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job: long-press an icon on the home screen and drag it to another cell or the dock; icons in
 * the way stand aside; the result is saved in the provider.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceDragTest {

    @Test
    public void anIconDraggedToAFreeCellIsStoredThere() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);
        // the free cell (2,1): two cells right of and one below the icon
        int[] start = EditTestSupport.topLeftIn(view, launcher.getDragLayer());
        // Target points are in drag-layer pixels, so adding 2 cell widths and 1 cell height to
        // (0,0) lands on cell (2,1).
        int[] target = {start[0] + 2 * page.getCellWidth(), start[1] + page.getCellHeight()};

        // The hold of 100 is shorter than the 600 the second test uses to get past the reorder
        // delay, so nothing is asked to move aside.
        EditTestSupport.dragViewTo(launcher, view, target, 0, 100);
        // Saving happens after the drop, so the test polls the provider until the column reads 2.
        EditTestSupport.waitFor(() -> EditTestSupport.stored(alpha)[2] == 2);

        // After the drop the drag must be over and the same view must be back on the page, visible
        // and not hidden as a drag shadow.
        assertFalse(launcher.getDragController().isDragging());
        assertSame(page, view.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        assertEquals(2, lp.cellX);
        assertEquals(1, lp.cellY);
        assertArrayEquals(new int[]{-100, 1, 2, 1}, EditTestSupport.stored(alpha));
    }

    @Test
    public void anIconHeldOverAnotherMakesItStandAside() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        final long beta = EditTestSupport.addApp("com.example.beta", "Beta", 1, 1, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);
        View other = EditTestSupport.viewOf(page, beta);
        int[] target = EditTestSupport.topLeftIn(other, launcher.getDragLayer());

        // held a little off Beta's centre (not close enough to make a folder), past the reorder delay
        EditTestSupport.dragViewTo(launcher, view, target, page.getCellWidth() / 2, 600);
        // Reaching column 1 means Alpha took Beta's cell, so Beta must have moved.
        EditTestSupport.waitFor(() -> EditTestSupport.stored(alpha)[2] == 1);

        assertArrayEquals(new int[]{-100, 1, 1, 0}, EditTestSupport.stored(alpha));
        // Beta stood aside into the cell Alpha left
        assertArrayEquals(new int[]{-100, 1, 0, 0}, EditTestSupport.stored(beta));
        assertEquals(0, ((CellLayout.LayoutParams) other.getLayoutParams()).cellX);
        assertSame(page, other.getParent());
    }

    @Test
    public void anIconDraggedOntoTheDockLeavesThePage() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);
        View dock = launcher.findViewById(R.id.quick_start_bar);
        assertNotNull(dock);
        int[] target = EditTestSupport.topLeftIn(dock, launcher.getDragLayer());

        EditTestSupport.dragViewTo(launcher, view, target, 0, 100);
        // Entry 0 becoming -101 is the sign that the save has moved the icon to the dock.
        EditTestSupport.waitFor(() -> EditTestSupport.stored(alpha)[0] == -101);

        assertTrue(view.getParent() != page);
        // viewOf returns null once no view on the page carries Alpha's id.
        assertEquals(null, EditTestSupport.viewOf(page, alpha));
    }
}
