/*
 * Handles taps on the city manager list. It opens the main weather screen for the tapped city,
 * closes the manager and logs analytics event 10000302.
 */
package com.britedor.weather.activity.citymanger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.core.Analytics;
import com.britedor.weather.activity.WeatherMainActivity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final WeacherCityMangerActivity activity;

    CityItemClickListener(WeacherCityMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires that the adapter's items are city-name Strings. The name goes out
        // under the "City" key, the same key the auto-location button uses.
        String item = (String) activity.cityAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(activity, WeatherMainActivity.class);
        intent.putExtra("City", item);
        activity.startActivity(intent);
        // finish only schedules teardown, so the analytics call after it still runs with a usable
        // context.
        activity.finish();
        Analytics.onEvent(activity, "10000302");
    }
}
