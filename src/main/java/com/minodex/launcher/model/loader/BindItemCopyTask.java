/*
 * Runnable that hands one widget item to bindItem on the callbacks the session returns; when that
 * lookup yields null, the item is not bound.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.item.WidgetItem;

class BindItemCopyTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;
    final WidgetItem item;

    BindItemCopyTask(LoadSession session, Callbacks callbacks, WidgetItem item) {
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
