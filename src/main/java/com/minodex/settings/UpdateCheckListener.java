package com.minodex.settings;

import android.view.View;
import android.widget.Toast;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.R;

/**
 * Shows a "checking" toast on the main thread, then runs the check on ThreadPoolUtils so the
 * click never blocks the UI.
 */
class UpdateCheckListener implements View.OnClickListener {

    final AboutLauncherActivity activity;

    UpdateCheckListener(AboutLauncherActivity aboutLauncherActivity) {
        activity = aboutLauncherActivity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, R.string.launcher_update_checking, Toast.LENGTH_SHORT).show();
        ThreadPoolUtils.execute(new UpdateCheckRunnable(this));
    }
}
