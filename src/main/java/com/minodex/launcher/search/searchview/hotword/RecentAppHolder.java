/*
 * Caches one recent-app cell's icon and label views for RecentAppAdapter's view recycling.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.widget.ImageView;
import android.widget.TextView;

class RecentAppHolder {
    final RecentAppAdapter owner;
    public ImageView icon;
    public TextView label;

    RecentAppHolder(RecentAppAdapter recentAppAdapter) {
        this.owner = recentAppAdapter;
    }
}
