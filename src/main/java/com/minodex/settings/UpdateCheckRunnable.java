/*
 * Update check run on the thread pool after the about screen's update row is tapped. It asks
 * UpdateManager to fetch and cache update info, then posts either the update dialog or a no-update
 * toast to the activity's main-thread handler; an exception is only logged and shows nothing.
 */
package com.minodex.settings;

import android.widget.Toast;

import com.minodex.launcher.AppAds;
import com.minodex.launcher.R;
import com.minodex.launcher.update.UpdateManager;

class UpdateCheckRunnable implements Runnable {
    final UpdateCheckListener listener;

    UpdateCheckRunnable(UpdateCheckListener updateCheckListener) {
        listener = updateCheckListener;
    }

    @Override
    public void run() {
        try {
            boolean hasUpdateInfo = UpdateManager
                    .cacheUpdateInfo(AppAds.getInstance().getContext());
            // true means update info is available, so UpdateDialogRunnable shows the dialog on the
            // main thread.
            if (hasUpdateInfo) {
                listener.activity.handler.post(new UpdateDialogRunnable(this));
            } else {
                // A Toast needs a Looper, so it is posted to the main thread through the
                // activity's handler.
                listener.activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(listener.activity, R.string.launcher_update_no_new,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
