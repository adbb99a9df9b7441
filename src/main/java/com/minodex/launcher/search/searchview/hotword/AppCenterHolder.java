/*
 * Caches one app-center cell's icon and label views, so AppCenterAdapter.getView can reuse a
 * recycled view without looking them up again.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.widget.ImageView;
import android.widget.TextView;

class AppCenterHolder {
    final AppCenterAdapter owner;
    public ImageView icon;
    public TextView label;

    AppCenterHolder(AppCenterAdapter appCenterAdapter) {
        this.owner = appCenterAdapter;
    }
}
