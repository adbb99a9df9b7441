/*
 * Runnable that adds a single item to the application's shared item cache when run; its cast
 * requires the item to be an AppItem.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.BaseLauncherApplication;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;

class AddItemTask implements Runnable {

    final LoadSession session;
    final LauncherItem item;

    AddItemTask(LoadSession session, LauncherItem item) {
        this.session = session;
        this.item = item;
    }

    @Override
    public void run() {
        ((BaseLauncherApplication) session.context.getApplicationContext())
                .itemCache.addItem((AppItem) item);
    }

}
