/*
 * Continue-button listener for the database error dialog: it dismisses the dialog, deletes the
 * app's databases and preferences (keeping names containing "resetflag"), then exits the app.
 */
package com.minodex.launcher.crash;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.util.AppExitHelper;

class ResetOnClickListener implements View.OnClickListener {

    final CrashHandler crashHandler;
    final MaterialDialogBuilder dialog;

    ResetOnClickListener(CrashHandler crashHandler, MaterialDialogBuilder dialog) {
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
