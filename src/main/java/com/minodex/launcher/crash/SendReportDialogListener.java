/*
 * Click listener that first opens the crash email via sendErrorEmail, which blocks for 1.5
 * seconds. It then either passes the Throwable to the previous default handler (exit code 0, when
 * that handler exists) or ends the process with the exit code.
 */
package com.minodex.launcher.crash;

import android.content.DialogInterface;

class SendReportDialogListener implements DialogInterface.OnClickListener {

    final CrashHandler crashHandler;
    final Throwable error;
    final int exitCode;

    SendReportDialogListener(CrashHandler crashHandler, Throwable error, int exitCode) {
        this.crashHandler = crashHandler;
        this.error = error;
        this.exitCode = exitCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        crashHandler.sendErrorEmail(error);
        if (exitCode == 0) {
            if (crashHandler.defaultHandler != null) {
                crashHandler.defaultHandler.uncaughtException(Thread.currentThread(), error);
            }
        } else {
            crashHandler.exitProcess(exitCode);
        }
    }

}
