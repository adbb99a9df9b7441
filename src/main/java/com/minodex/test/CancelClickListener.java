/*
 * Click handler for the dialog's negative button. It dismisses the MaterialDialogBuilder it was
 * given, then shows a long "Cancel" toast on the activity.
 */
package com.minodex.test;

import android.view.View;
import android.widget.Toast;

import com.minodex.framework.view.MaterialDialogBuilder;

class CancelClickListener implements View.OnClickListener {
    final TestMainActivity activity;
    final MaterialDialogBuilder dialog;
    CancelClickListener(final TestMainActivity activity,MaterialDialogBuilder dialog) {
        this.activity = activity;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Toast.makeText(activity, "Cancel", Toast.LENGTH_LONG).show();

    }

}
