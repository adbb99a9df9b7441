/*
 * Broadcast receiver that closes the edit view's progress dialog when its broadcast arrives; if no
 * dialog is set, it does nothing.
 */
package com.minodex.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DismissReceiver extends BroadcastReceiver {

    final LauncherEditView editView;

    DismissReceiver(LauncherEditView editView) {
        this.editView = editView;
    }

    public void onReceive(Context context, Intent intent) {
        if (editView.progressDialog != null) {
            editView.progressDialog.dismiss();
        }
    }
}
