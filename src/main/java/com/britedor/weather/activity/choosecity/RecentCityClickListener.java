/*
 * Selects a city from the recent-search grid in the main list's first row.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;
import android.widget.AdapterView;

class RecentCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    RecentCityClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        // recentCities holds plain names read from the recentcity table, not City objects, hence
        // the String cast.
        adapter.activity.selectCity((String) adapter.activity.recentCities.get(position));
    }
}
