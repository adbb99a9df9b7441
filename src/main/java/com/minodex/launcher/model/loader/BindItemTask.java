/*
 * Binds a single widget item through the session's callbacks when run; nothing happens if
 * tryGetCallbacks returns null at that moment.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.item.WidgetItem;

class BindItemTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;
    final WidgetItem item;

    BindItemTask(LoadSession session, Callbacks callbacks, WidgetItem item) {
        this.session = session;
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindItem(item);
        }
    }

}
