/*
 * Positive-button listener for the crash dialog: it dismisses the dialog, then ends the process
 * with the stored exit code, whatever its value, including 0.
 */
package com.minodex.launcher.crash;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

class DismissExitClickListener implements View.OnClickListener {

    final CrashHandler crashHandler;
    final MaterialDialogBuilder dialog;
    final int exitCode;

    DismissExitClickListener(CrashHandler crashHandler, MaterialDialogBuilder dialog, int exitCode) {
        this.crashHandler = crashHandler;
        this.dialog = dialog;
        this.exitCode = exitCode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        crashHandler.exitProcess(exitCode);
    }

}
