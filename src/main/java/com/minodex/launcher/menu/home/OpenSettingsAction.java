/*
 * After the menu fades out, opens the launcher's home settings screen for a result with request
 * code 14, using a slide-in transition.
 */
package com.minodex.launcher.menu.home;

import android.content.Intent;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.settings.HomeSettingsActivity;
import com.minodex.storage.StorageUtils;

class OpenSettingsAction extends MenuAction {

    final LauncherHomeMenuItems items;

    OpenSettingsAction(LauncherHomeMenuItems items) {
        this.items = items;
    }

    @Override
    public void onEnd() {
        final Intent intent = new Intent();
        // The intent is built against the Launcher instance held by StorageUtils, not against the
        // menu's own context.
        final Launcher launcher = StorageUtils.getLauncher();
        intent.setClass(launcher, HomeSettingsActivity.class);
        launcher.startActivityForResult(intent, 14);
        launcher.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
