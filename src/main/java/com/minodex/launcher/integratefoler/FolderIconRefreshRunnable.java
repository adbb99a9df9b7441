package com.minodex.launcher.integratefoler;

import com.minodex.launcher.integratefoler.data.FolderRegistry;

/**
 * Runnable that reloads the folder registry with the folder's context.
 */
class FolderIconRefreshRunnable implements Runnable {

    final IntegrateFolder folder;

    FolderIconRefreshRunnable(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        FolderRegistry.getInstance().reload(folder.context);
    }
}
