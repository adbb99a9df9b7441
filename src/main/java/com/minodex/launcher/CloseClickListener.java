/*
 * Click handler whose only action is to dismiss the dialog it was built with.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

class CloseClickListener implements View.OnClickListener {
    final MaterialDialogBuilder dialog;
    final Launcher launcher;

    CloseClickListener(Launcher launcher, MaterialDialogBuilder dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
