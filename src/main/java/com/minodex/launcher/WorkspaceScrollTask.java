/*
 * Runnable that relays out the workspace, then passes the workspace's current horizontal scroll
 * offset to its light bar, which it casts to WaterLightbar.
 */
package com.minodex.launcher;

import com.minodex.framework.view.WaterLightbar;

class WorkspaceScrollTask implements Runnable {
    final Workspace workspace;

    WorkspaceScrollTask(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public void run() {
        workspace.relayout();
        ((WaterLightbar) workspace.getLightBar()).setScrollOffset(workspace.getScrollX());
    }
}
