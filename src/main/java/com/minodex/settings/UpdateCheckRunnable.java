package com.minodex.settings;

import android.os.Looper;
import android.widget.Toast;

import com.minodex.launcher.AppAds;
import com.minodex.launcher.R;
import com.minodex.launcher.update.UpdateManager;

/**
 * Background update check started from the About screen.
 */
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
            if (hasUpdateInfo) {
                // The dialog must be shown on the main thread, so it is posted through the
                // activity's handler.
                listener.activity.handler.post(new UpdateDialogRunnable(this));
            } else {
                // A Toast needs a Looper on the calling thread, so one is prepared on this worker.
                Looper.prepare();
                Toast.makeText(listener.activity, R.string.launcher_update_no_new,
                        Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        } catch (Exception e) {
            // Failures are only logged; the user gets no message.
            e.printStackTrace();
        }
    }
}
