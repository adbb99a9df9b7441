/*
 * Dismisses the dialog first and then exits the app through AppExitHelper, so the dialog is closed
 * before the exit call runs.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.util.AppExitHelper;

class HideAndExitClickListener implements View.OnClickListener {
    final MaterialDialogBuilder dialog;
    final Launcher launcher;

    HideAndExitClickListener(Launcher launcher, MaterialDialogBuilder dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        AppExitHelper.exitApp(launcher);
    }
}
