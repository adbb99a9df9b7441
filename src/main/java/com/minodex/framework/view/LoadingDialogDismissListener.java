/*
 * Stops LoadingDialog's shared static spinner when a dialog is dismissed, and skips this when that
 * field is null.
 */
package com.minodex.framework.view;

import android.content.DialogInterface;

final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (LoadingDialog.loadingView != null) {
            LoadingDialog.loadingView.stopLoading();
        }
    }
}
