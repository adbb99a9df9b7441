/*
 * Runnable that ends a bind pass by calling finishBinding on the callbacks the session returns,
 * and does nothing if it returns null.
 */
package com.minodex.launcher.model.loader;

class FinishBindingTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;

    FinishBindingTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.finishBinding();
        }
    }

}
