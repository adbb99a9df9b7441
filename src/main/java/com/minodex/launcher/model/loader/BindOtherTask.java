/*
 * Runnable that binds the full static list of other items, from zero to its size at run time,
 * unless the session returns no callbacks.
 */
package com.minodex.launcher.model.loader;

class BindOtherTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;

    BindOtherTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindRange(LoadSession.otherItems, 0, LoadSession.otherItems.size());
        }
    }

}
