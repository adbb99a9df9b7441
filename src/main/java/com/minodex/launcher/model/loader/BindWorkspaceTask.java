/*
 * Runnable that binds the session's static workspace list in one pass, from index zero to its size
 * when run, unless tryGetCallbacks returns null.
 */
package com.minodex.launcher.model.loader;

class BindWorkspaceTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;

    BindWorkspaceTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindRange(LoadSession.workspaceItems, 0, LoadSession.workspaceItems.size());
        }
    }

}
