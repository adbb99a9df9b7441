/*
 * Cancel button of the restart dialog: it only dismisses the dialog through the builder it was
 * given, leaving the settings screen open.
 */
package com.minodex.settings;

import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;

class RestartCancelListener implements View.OnClickListener {

    final HomeSettingsActivity activity;
    final MaterialDialogBuilder dialog;

    RestartCancelListener(HomeSettingsActivity homeSettingsActivity,
                          MaterialDialogBuilder materialDialogBuilder) {
        activity = homeSettingsActivity;
        dialog = materialDialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
