/*
 * Closes the WpListActivity it was built with by calling finish() on any click; the clicked view
 * is not examined.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.View;

class WpListBackListener implements View.OnClickListener {
    final WpListActivity activity;

    WpListBackListener(WpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
