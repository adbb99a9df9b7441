/*
 * Runnable that passes its stored string to the callbacks' onPackageChanged, so the change notice
 * can be scheduled instead of made directly.
 */
package com.minodex.launcher;

import com.minodex.launcher.model.loader.Callbacks;

class BindStringTask implements Runnable {
    final LauncherModel model;
    final Callbacks cb;
    final String str;

    BindStringTask(LauncherModel model, Callbacks cb, String str) {
        this.model = model;
        this.cb = cb;
        this.str = str;
    }

    @Override
    public void run() {
        cb.onPackageChanged(str);
    }
}
