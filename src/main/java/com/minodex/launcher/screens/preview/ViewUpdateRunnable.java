/*
 * Deferred task that, when run, asks its preview workspace to add a placeholder cell.
 */
package com.minodex.launcher.screens.preview;

class ViewUpdateRunnable implements Runnable {
    final PreviewWorkspace workspace;
    ViewUpdateRunnable(PreviewWorkspace workspace){
        this.workspace = workspace;
    }

    @Override
    public void run() {
        workspace.addPlaceholderCell();
    }
}
