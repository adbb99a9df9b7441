/*
 * Runnable that asks the given Workspace to refresh its screens when run.
 */
package com.minodex.launcher;

class WorkspaceRefreshTask implements Runnable {
    final Workspace workspace;

    WorkspaceRefreshTask(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public void run() {
        workspace.refreshScreens();
    }
}
