/*
 * Dismiss callback that CrashHandler.showCrashDialog attaches to its crash dialog; it holds the
 * handler given at construction.
 */
package com.minodex.launcher.crash;

import android.content.DialogInterface;

class CrashDialogDismissListener implements DialogInterface.OnDismissListener {

    final CrashHandler crashHandler;

    CrashDialogDismissListener(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
