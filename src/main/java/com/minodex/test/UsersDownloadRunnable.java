/*
 * Builds a download task for the user list at the activity's serverUrl, registers a message
 * callback for it and starts it through the shared download manager.
 */
package com.minodex.test;

import com.britedor.download.DownloadManager;
import com.britedor.download.DownloadTask;

/**
 * Fetches the user list from the demo server into a file; the manager's messages come back through
 * DownloadMessageCallback as toasts.
 */
class UsersDownloadRunnable implements Runnable {
    final TestMainActivity activity;

    UsersDownloadRunnable(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // serverUrl is joined to the action with no separator added, so any separator the server
        // needs must already end serverUrl.
        DownloadTask task = new DownloadTask(activity.serverUrl + "user!getUsers", null, "users.json", "users", null);
        // The listener is added before start, so no message the task sends is missed.
        DownloadManager.getInstance(activity).addListener(task, new DownloadMessageCallback(this));
        DownloadManager.getInstance(activity).start(task);
    }
}
