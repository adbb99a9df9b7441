/*
 * Download callback that hands each onMessage text to ShowMessageRunnable on the UI thread of the
 * owning runnable's activity.
 */
package com.minodex.test;

import com.britedor.download.DownloadCallback;

class DownloadMessageCallback extends DownloadCallback {
    final UsersDownloadRunnable owner;

    DownloadMessageCallback(final UsersDownloadRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onMessage(final String message) {
        owner.activity.runOnUiThread(new ShowMessageRunnable(this, message));
    }
}
