/*
 * Back-button handler for the about screen: each click finishes the AboutLauncherActivity passed
 * in at construction.
 */
package com.minodex.settings;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

    final AboutLauncherActivity activity;

    AboutCloseListener(AboutLauncherActivity aboutLauncherActivity) {
        activity = aboutLauncherActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
