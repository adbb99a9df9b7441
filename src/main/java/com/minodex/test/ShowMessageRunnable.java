/*
 * Carries one message to the UI thread and shows it as a toast, using the activity reached through
 * the callback's owner as the toast's context.
 */
package com.minodex.test;

import com.britedor.weather.util.ToastUtils;

/**
 * Shows one download message as a toast; posted to the UI thread by DownloadMessageCallback.
 */
class ShowMessageRunnable implements Runnable {
    final DownloadMessageCallback owner;
    final String message;

    ShowMessageRunnable(DownloadMessageCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Runs on the UI thread, because a toast must be shown from there.
        ToastUtils.showToast(owner.owner.activity, message);
    }
}
