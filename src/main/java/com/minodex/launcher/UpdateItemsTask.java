/*
 * Runnable that passes its stored item list and string to the callbacks' removeItems, so removing
 * a package's items can be scheduled instead of called directly.
 */
package com.minodex.launcher;

import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.model.loader.Callbacks;

import java.util.List;

class UpdateItemsTask implements Runnable {
    final LauncherModel model;
    final Callbacks cb;
    final List<AppItem> outer;
    final String str;

    UpdateItemsTask(LauncherModel model, Callbacks cb, List<AppItem> outer, String str) {
        this.model = model;
        this.cb = cb;
        this.outer = outer;
        this.str = str;
    }

    @Override
    public void run() {
        cb.removeItems(outer, str);
    }
}
