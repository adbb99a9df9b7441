/*
 * Places a list of app items onto the workspace: for each item it builds a launcher icon view and
 * adds it at the item's stored screen, cell position and span. DesktopLoader.loadItems posts it
 * with a 50 ms delay after the per-screen removal tasks, so the new icons are added after the
 * package's old views are gone.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.ViewFactory;

import java.util.List;

class AddItemsToScreenTask implements Runnable {
    final List<AppItem> withoutScreenItems;
    final BaseLauncher launcher;
    final ScreenViewGroup workspace;
    final DesktopLoader outer;

    AddItemsToScreenTask(DesktopLoader outer, List<AppItem> withoutScreenItems, BaseLauncher launcher, ScreenViewGroup workspace) {
        this.outer = outer;
        this.withoutScreenItems = withoutScreenItems;
        this.launcher = launcher;
        this.workspace = workspace;
    }

    @Override
    public void run() {
        // add the items to the workspace
        for (AppItem item : withoutScreenItems) {
            final View shortcut = ViewFactory.createLauncherIcon(
                    launcher, item);
            workspace.addInScreen(shortcut, item.screen, item.cellX,
                    item.cellY, item.spanX, item.spanY);
        }
    }
}
