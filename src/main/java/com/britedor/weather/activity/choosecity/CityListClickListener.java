/*
 * Selects a city when a plain city row of the main list is tapped.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;
import android.widget.AdapterView;

class CityListClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    CityListClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long l) {
        // Rows 0 to 2 are the recent grid, the hot grid and the heading, so their taps are ignored
        // here; the position indexes cityItems, which the list shows one item per row.
        if (position >= 3) {
            activity.selectCity(((City) activity.cityItems.get(position)).getName());
        }
    }
}
