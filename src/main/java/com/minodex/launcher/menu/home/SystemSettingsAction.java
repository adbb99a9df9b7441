/*
 * After the menu fades out, opens the device's system settings screen with a slide-in transition.
 */
package com.minodex.launcher.menu.home;

import android.app.Activity;
import android.content.Intent;

import com.minodex.launcher.R;

class SystemSettingsAction extends MenuAction {

    final LauncherHomeMenuItems items;

    SystemSettingsAction(LauncherHomeMenuItems items) {
        this.items = items;
    }

    @Override
    public void onEnd() {
        Intent intent = new Intent("android.settings.SETTINGS");
        // Starts the activity from the items' context, which the following line casts to Activity
        // for the transition.
        items.getContext().startActivity(intent);
        ((Activity) (items.getContext())).overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
