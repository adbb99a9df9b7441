/*
 * Shows a long toast from a fresh thread, preparing a Looper first since Toast needs one, and
 * looping so it can display.
 */
package com.minodex.launcher.crash;

import android.os.Looper;
import android.widget.Toast;

import com.minodex.launcher.R;

class ToastThread extends Thread {

    final CrashHandler crashHandler;

    ToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, R.string.tip_copy_log, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

}
