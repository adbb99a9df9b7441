/*
 * Selects the tapped search result; the position indexes activity.searchResults, the same list the
 * result adapter shows in order.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    SearchResultClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long l) {
        activity.selectCity(((City) activity.searchResults.get(position)).getName());
    }
}
