/*
 * Holds the name and section-letter views of a recycled city row in CityListAdapter.
 */
package com.britedor.weather.activity.choosecity;

import android.widget.TextView;

class CityViewHolder {
    TextView nameView;
    TextView alphaView;
    final CityListAdapter adapter;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
