/*
 * Item binder whose bind step initialises the launcher's folder manager.
 */
package com.minodex.launcher;

import com.minodex.launcher.model.loader.ItemBinder;

class LauncherCallback implements ItemBinder {
    final Launcher launcher;

    LauncherCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void bind() {
        this.launcher.initFolderManager();
    }
}
