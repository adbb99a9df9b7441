/*
 * Delayed task posted by EditHelper.moveToAdjacentScreen after it moves from screen 0 to screen 1.
 * It sets the saved effect index and then snaps the workspace back to the starting screen.
 */
package com.minodex.launcher.edit;

import com.minodex.framework.effect.EffectSelector;
import com.minodex.launcher.Workspace;

final class ScreenNextTask implements Runnable {

    final int effectIndex;
    final Workspace workspace;
    final int screen;

    ScreenNextTask(int effectIndex, Workspace workspace, int screen) {
        this.effectIndex = effectIndex;
        this.workspace = workspace;
        this.screen = screen;
    }

    public void run() {
        EffectSelector.setEffect(this.effectIndex);
        workspace.snapToScreen(screen, 500, false, false, false);
    }
}
