/*
 * Restores the current dockbar page after a drag. It clears the dockbar's moving view, then deals
 * with the first hidden cell: the cell is shown again if the favorites provider still holds its
 * item with container -101, and removed otherwise. Next it renumbers cell indices in two passes so
 * occupied cells close over empty slots. Last, it writes any changed cellX back through
 * BaseLauncherModel. Every index lookup goes through the dockbar's getCellView and getCellChild,
 * which read the layout params this task edits.
 */
package com.minodex.launcher.screens.dockbar;

import android.database.Cursor;
import android.os.Build;
import android.view.View;

import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.FavoritesContract;

/**
 * Runnable used to normalize cell indices and remove orphaned cells on a cell layout.
 */
class DockbarCleanupTask implements Runnable {

    final BaseMagicDockbar dockbar;

    DockbarCleanupTask(BaseMagicDockbar dockbar) {
        this.dockbar = dockbar;
    }

    @Override
    public void run() {
        BaseMagicDockbar.setMovingView(dockbar, null);
        DockbarCellLayout currentLayout = (DockbarCellLayout) dockbar.getChildAt(dockbar.currentPage);
        int cellCount = currentLayout.getChildCount();
        View lastView = null;
        // Only the first child that is not VISIBLE is examined; any later hidden children are left
        // as they are.
        for (int i = 0; i < cellCount; i++) {
            View child = currentLayout.getChildAt(i);
            if (child != null && child.getVisibility() != View.VISIBLE) {
                lastView = child;
                break;
            }
        }
        if (lastView != null) {
            LauncherItem dockbarItem = (LauncherItem) lastView.getTag();
            Cursor cursor = null;
            try {
                // The query matches the cell's item id within container -101. A count above zero
                // makes the cell visible again. Otherwise the view is dropped and cellCount
                // shrinks, so the loops below stay within the new child count. Any exception from
                // the query is printed and leaves the view hidden and in place.
                cursor = dockbar.getContext().getContentResolver().query(
                        FavoritesContract.getUri(),
                        null,
                        "_id=? and container = -101",
                        new String[]{String.valueOf(dockbarItem.itemId)},
                        null
                );
                if (cursor.getCount() > 0) {
                    lastView.setVisibility(View.VISIBLE);
                } else {
                    currentLayout.removeView(lastView);
                    cellCount--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        boolean positionsChanged = false;
        // First pass: for each empty index i, the first view found at a higher index gets
        // cellIndex i. The search runs up to cellCount inclusive because a removed cell can leave
        // a view one past the new count. Example: views at 0 and 2 with cellCount 2 gives index 1
        // empty, so the view at 2 takes cellIndex 1.
        for (int i = 0; i < cellCount; i++) {
            if (dockbar.getCellView(i) == null) {
                for (int j = i + 1; j < cellCount + 1; j++) {
                    View child = dockbar.getCellView(j);
                    if (child != null) {
                        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                        lp.cellIndex = i;
                        positionsChanged = true;
                        break;
                    }
                }
            }
        }
        // Second pass: each view from getCellChild(i, true) moves to the first empty index above
        // i, or failing that to the nearest empty index below i. positionsChanged is set for every
        // such view, even when no empty index exists.
        for (int i = 0; i < cellCount; i++) {
            View child = dockbar.getCellChild(i, true);
            if (child != null) {
                DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                boolean hadGap = false;
                for (int j = i + 1; j < cellCount; j++) {
                    if (dockbar.getCellView(j) == null) {
                        lp.cellIndex = j;
                        hadGap = true;
                        break;
                    }
                }
                if (!hadGap) {
                    for (int j = i - 1; j >= 0; j--) {
                        if (dockbar.getCellView(j) == null) {
                            lp.cellIndex = j;
                            break;
                        }
                    }
                }
                positionsChanged = true;
            }
        }
        // Layout is requested whenever indices moved, and on API levels below 14 even when nothing
        // moved.
        if (positionsChanged || Build.VERSION.SDK_INT < 14) {
            currentLayout.requestLayout();
        }
        if (positionsChanged) {
            // Only items whose stored cellX differs from getCellX of their new cellIndex are
            // written back, so unmoved cells cost no database update.
            for (int i = 0; i < cellCount; i++) {
                View child = currentLayout.getChildAt(i);
                DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                LauncherItem dockbarItem = (LauncherItem) child.getTag();
                int cellX = dockbar.getCellX(lp.cellIndex);
                if (cellX != dockbarItem.cellX) {
                    dockbarItem.cellX = cellX;
                    BaseLauncherModel.updateItem(dockbar.getContext(), dockbarItem);
                }
            }
        }
    }
}
