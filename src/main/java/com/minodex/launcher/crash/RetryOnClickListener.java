/*
 * Retry-button listener for the database error dialog; it runs the same steps as the continue
 * button: dismiss, wipe databases and non-resetflag preferences, then exit the app.
 */
package com.minodex.launcher.crash;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.util.AppExitHelper;

class RetryOnClickListener implements View.OnClickListener {

    final CrashHandler crashHandler;
    final MaterialDialogBuilder dialog;

    RetryOnClickListener(CrashHandler crashHandler, MaterialDialogBuilder dialog) {
        this.crashHandler = crashHandler;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        DataResetter.resetData(crashHandler.context);

        AppExitHelper.exitApp(crashHandler.context);

    }

}
