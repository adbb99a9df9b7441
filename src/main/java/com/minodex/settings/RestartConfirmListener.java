/*
 * Confirm button of the restart dialog. It dismisses the dialog, finishes the settings screen and
 * then asks the running Launcher to restart; when StorageUtils returns no Launcher, only the first
 * two steps happen.
 */
package com.minodex.settings;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.launcher.Launcher;
import com.minodex.storage.StorageUtils;

class RestartConfirmListener implements View.OnClickListener {

    final HomeSettingsActivity activity;
    final MaterialDialogBuilder dialog;

    RestartConfirmListener(HomeSettingsActivity homeSettingsActivity,
                           MaterialDialogBuilder materialDialogBuilder) {
        activity = homeSettingsActivity;
        dialog = materialDialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        Launcher launcher = StorageUtils.getLauncher();
        if (launcher != null) {
            launcher.restartLauncher();
        }
    }
}
