/*
 * Runnable that binds one slice of the session's static list of all items.
 */
package com.minodex.launcher.model.loader;

class BindSubrangeTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;
    final int count;
    final int start;

    BindSubrangeTask(LoadSession session, Callbacks callbacks, int start,
                     int count) {
        this.session = session;
        this.callbacks = callbacks;
        this.start = start;
        this.count = count;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            // The end bound is start + count; for example, start 12 and count 6 pass 12 and 18,
            // and LauncherBinder.bindRange ignores the call if 18 exceeds the list size.
            cb.bindRange(LoadSession.allItems, start, start + count);
        }
    }

}
