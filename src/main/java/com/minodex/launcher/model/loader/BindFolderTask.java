/*
 * Runnable that binds the whole static folder item list, from index zero to its current size, if
 * the session still yields callbacks.
 */
package com.minodex.launcher.model.loader;

class BindFolderTask implements Runnable {

    final LoadSession session;
    final Callbacks callbacks;

    BindFolderTask(LoadSession session, Callbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cb = session.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindRange(LoadSession.folderItems, 0, LoadSession.folderItems.size());
        }
    }

}
