/*
 * Runnable that binds every entry of the session's static hotseat list in one bindRange call, and
 * is skipped when tryGetCallbacks returns null.
 */
package com.minodex.launcher.model.loader;

class BindHotseatTask implements Runnable {
    final LoadSession session;
    final Callbacks callbacks;

    BindHotseatTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindRange(LoadSession.hotseatItems, 0, LoadSession.hotseatItems.size());
        }
    }
}
