/*
 * Click handler that reads both NativeAdActivity checkboxes at click time and passes the app
 * install flag, then the content flag, to requestAds.
 */
package com.minodex.test;

import android.view.View;

class ToggleCheckClickListener implements View.OnClickListener {
    final NativeAdActivity activity;

    ToggleCheckClickListener(final NativeAdActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(final View v) {
        activity.requestAds(activity.appInstallCheckBox.isChecked(), activity.contentAdCheckBox.isChecked());
    }
}
