/*
 * Selects a hot city from the grid in the main list's second row.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;
import android.widget.AdapterView;

class HotCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    HotCityClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        // The grid's adapter is built from activity.hotCities, so the position is used as an index
        // into that list.
        adapter.activity.selectCity(((City) adapter.activity.hotCities.get(position)).getName());
    }
}
