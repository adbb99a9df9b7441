/*
 * Runnable that opens a bind pass by calling startBinding on the session's callbacks, and does
 * nothing when tryGetCallbacks returns null.
 */
package com.minodex.launcher.model.loader;

class StartBindingTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;

    StartBindingTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.startBinding();
        }
    }

}
