/*
 * Dialog click listener that, for exit code 0, forwards the stored Throwable to CrashHandler's
 * previous default handler when one exists, and otherwise ends the process with the exit code.
 * Unlike the View-based listeners, it does not dismiss anything itself.
 */
package com.minodex.launcher.crash;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final CrashHandler crashHandler;
    final int exitCode;
    final Throwable error;

    ExitDialogClickListener(CrashHandler crashHandler, int exitCode, Throwable error) {
        this.crashHandler = crashHandler;
        this.exitCode = exitCode;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitCode == 0) {
            if (crashHandler.defaultHandler != null) {
                crashHandler.defaultHandler.uncaughtException(Thread.currentThread(), error);
            }
        } else {
            crashHandler.exitProcess(exitCode);
        }
    }

}
