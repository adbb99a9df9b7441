/*
 * Deferred task that makes the folder commit its current item order when it runs.
 */
package com.minodex.launcher.integratefoler;

class FolderRefreshRunnable implements Runnable {

    final IntegrateFolder folder;

    FolderRefreshRunnable(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        folder.commitItemOrder();
    }
}
