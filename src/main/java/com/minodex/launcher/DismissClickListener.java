/*
 * Click handler whose only action is to dismiss the dialog it was created with. The delete-zone
 * view it holds is left untouched.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final DeleteZoneTextView view;
    final MaterialDialogBuilder dialog;
    DismissClickListener(DeleteZoneTextView view, MaterialDialogBuilder dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
