/*
 * Caches one life-service cell's icon and title views, so LifeServiceAdapter can reuse a recycled
 * view without looking them up again.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.widget.ImageView;
import android.widget.TextView;

class LifeServiceHolder {
    final LifeServiceAdapter adapter;
    public ImageView icon;
    public TextView title;

    LifeServiceHolder(LifeServiceAdapter lifeServiceAdapter) {
        this.adapter = lifeServiceAdapter;
    }
}
