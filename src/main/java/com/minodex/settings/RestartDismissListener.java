/*
 * Dismiss listener for the restart dialog; onDismiss does nothing, so closing the dialog has no
 * further effect.
 */
package com.minodex.settings;

import android.content.DialogInterface;

class RestartDismissListener implements DialogInterface.OnDismissListener {

    final HomeSettingsActivity activity;

    RestartDismissListener(HomeSettingsActivity homeSettingsActivity) {
        activity = homeSettingsActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
