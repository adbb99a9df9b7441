/*
 * Main-thread step of the update check that opens UpdateManager's update dialog over the about
 * activity.
 */
package com.minodex.settings;

import com.minodex.launcher.update.UpdateManager;

class UpdateDialogRunnable implements Runnable {

    final UpdateCheckRunnable checkRunnable;

    UpdateDialogRunnable(UpdateCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void run() {
        UpdateManager.showUpdateDialog(checkRunnable.listener.activity);
    }
}
