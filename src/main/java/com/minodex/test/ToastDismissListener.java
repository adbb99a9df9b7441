/*
 * Dismiss listener that shows a short "onDismiss" toast on the activity. getHtml sets it on the
 * MaterialDialogBuilder it shows.
 */
package com.minodex.test;

import android.content.DialogInterface;
import android.widget.Toast;

class ToastDismissListener implements DialogInterface.OnDismissListener {
    final TestMainActivity activity;

    ToastDismissListener(final TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Toast.makeText(activity, "onDismiss", Toast.LENGTH_SHORT).show();
    }

}
