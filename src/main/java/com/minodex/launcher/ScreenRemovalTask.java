/*
 * Runs after a page has been detached from the workspace. It deletes each child's item and widget
 * view and clears the page. Unless the removed page was last, it then shifts later screen numbers
 * down by one.
 */
package com.minodex.launcher;

import com.minodex.launcher.screens.CellLayout;

class ScreenRemovalTask implements Runnable {
    final CellLayout cellLayout;
    final ScreenManager manager;
    final boolean isLastScreen;
    final int screenIndex;

    ScreenRemovalTask(ScreenManager manager, CellLayout cellLayout, boolean isLastScreen, int screenIndex) {
        this.manager = manager;
        this.cellLayout = cellLayout;
        this.isLastScreen = isLastScreen;
        this.screenIndex = screenIndex;
    }

    @Override
    public void run() {
        int childCount = cellLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            manager.removeItem(cellLayout.getChildAt(i).getTag(), cellLayout.getChildAt(i));
            manager.launcher.removeWidgetView(cellLayout.getChildAt(i));
        }

        if (childCount > 0) {
            cellLayout.removeAllViewsInLayout();
        }
        // count is the page total after removal. Removing index 1 of five pages gives count 4, so
        // stored screens 2 to 4 become 1 to 3, and tags on the pages now at 1 to 3 are
        // decremented.
        if (!isLastScreen) {
            int count = manager.screens.getChildCount();
            manager.shiftScreensInDatabase(screenIndex, count);
            manager.adjustItemScreenCounts(screenIndex, count, true);
        }
    }
}
