/*
 * Click handler for the dialog's positive button. It dismisses the MaterialDialogBuilder passed
 * in, then shows a long "Ok" toast, mirroring CancelClickListener except for the text.
 */
package com.minodex.test;

import android.view.View;
import android.widget.Toast;

import com.minodex.framework.view.MaterialDialogBuilder;

class OkClickListener implements View.OnClickListener {
    final TestMainActivity activity;
    final MaterialDialogBuilder dialog;

    public OkClickListener(final TestMainActivity activity,MaterialDialogBuilder dialog){
        this.activity = activity;
        this.dialog =dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Toast.makeText(activity, "Ok", Toast.LENGTH_LONG).show();

    }
}
