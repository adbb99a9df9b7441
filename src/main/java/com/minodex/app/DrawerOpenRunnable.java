/*
 * Opens the integrate folder when run; LauncherIntentCommand posts it 500 ms after starting the
 * app list.
 */
package com.minodex.app;

import com.minodex.launcher.integratefoler.IntegrateFolderManager;

class DrawerOpenRunnable implements Runnable {
    final IntegrateFolderManager drawer;
    final LauncherIntentCommand command;

    DrawerOpenRunnable(LauncherIntentCommand command, IntegrateFolderManager drawer) {
        this.command = command;
        this.drawer = drawer;
    }

    public void run() {
        this.drawer.openFolder();
    }
}
