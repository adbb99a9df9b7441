/*
 * Deferred task that reloads the shared RecommendManager instance with the folder's context when
 * it runs.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.launcher.integratefoler.recommend.RecommendManager;

class FolderIconRefreshRunnable implements Runnable {

    final IntegrateFolder folder;

    FolderIconRefreshRunnable(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        RecommendManager.getInstance().reload(folder.context);
    }
}
