/*
 * Negative-button listener for the crash dialog. It dismisses the dialog; with exit code 0 it then
 * passes the stored Throwable, on the thread running the click, to the previous default handler if
 * one exists, and any other code ends the process with that code.
 */
package com.minodex.launcher.crash;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

class DismissDelegateClickListener implements View.OnClickListener {

    final CrashHandler crashHandler;
    final MaterialDialogBuilder dialog;
    final int exitCode;
    final Throwable error;

    DismissDelegateClickListener(CrashHandler crashHandler, MaterialDialogBuilder dialog, int exitCode, Throwable error) {
        this.crashHandler = crashHandler;
        this.dialog = dialog;
        this.exitCode = exitCode;
        this.error = error;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (exitCode == 0) {
            if (crashHandler.defaultHandler != null) {
                crashHandler.defaultHandler.uncaughtException(Thread.currentThread(), error);
            }
        } else {
            crashHandler.exitProcess(exitCode);
        }
    }

}
