/*
 * Back-button handler for the settings screen: each click finishes the HomeSettingsActivity passed
 * in at construction.
 */
package com.minodex.settings;

import android.view.View;

class HomeSettingsCloseListener implements View.OnClickListener {

    final HomeSettingsActivity activity;

    HomeSettingsCloseListener(HomeSettingsActivity homeSettingsActivity) {
        activity = homeSettingsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
