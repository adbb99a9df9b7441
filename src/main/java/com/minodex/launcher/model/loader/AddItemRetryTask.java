/*
 * Runnable that adds one launcher item to the application-wide item cache. The item must be an
 * AppItem and the application context a BaseLauncherApplication, or the casts throw
 * ClassCastException.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.BaseLauncherApplication;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;

class AddItemRetryTask implements Runnable {

    final LoadSession session;
    final LauncherItem item;

    AddItemRetryTask(LoadSession session, LauncherItem item) {
        this.session = session;
        this.item = item;
    }

    @Override
    public void run() {
        ((BaseLauncherApplication) session.context.getApplicationContext())
                .itemCache.addItem((AppItem) item);
    }

}
