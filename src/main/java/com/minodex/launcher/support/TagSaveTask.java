/*
 * Saves a dropped item's new place: reads the LauncherItem from the view's tag, sets its screen to
 * the host's screen index and its cell to the drop target, then stores it through
 * BaseLauncherModel.
 */
package com.minodex.launcher.support;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.BaseLauncherModel;

class TagSaveTask implements Runnable {
    final DropAnimatorListener owner;

    TagSaveTask(DropAnimatorListener owner) {
        this.owner = owner;
    }

    public void run() {
        // The tag must be a LauncherItem, or the cast throws.
        LauncherItem itemInfo =
                (LauncherItem) owner.view.getTag();

        itemInfo.screen =
                owner.owner.hostView.getScreenIndex();
        itemInfo.cellX = owner.cellX;
        itemInfo.cellY = owner.cellY;

        BaseLauncherModel.updateItemPosition(AppContextHolder.getContext(), itemInfo);
    }
}
