/*
 * Click handler for the update dialog's negative button that only dismisses the dialog. This
 * matters because the dialog is built as non-cancelable.
 */
package com.minodex.launcher.update;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

final class UpdateCancelListener implements View.OnClickListener {
    final MaterialDialogBuilder dialog;

    UpdateCancelListener(MaterialDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
