/*
 * Opens the seven-day detail screen for the tapped forecast row. It passes the cached weather
 * info, the tapped row index and the cache update time as intent extras.
 */
package com.britedor.weather.activity.weather;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.core.Analytics;

class ForecastItemClickListener implements AdapterView.OnItemClickListener {

    final WeatherMainViewPager pager;

    ForecastItemClickListener(WeatherMainViewPager pager) {
        this.pager = pager;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // If there is no cache or the cache has no weather info yet, the tap is ignored and no
        // event is logged.
        if (pager.weatherTable != null && pager.weatherTable.getWeatherInfo() != null) {
            Intent intent = new Intent();
            intent.setClass(pager.getContext(), ServenDayDetailActivity.class);
            // NEW_TASK lets startActivity work even when the pager's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WeatherBean", pager.weatherTable.getWeatherInfo());
            // i is the row index in the forecast adapter, so the detail screen can open on the
            // same day.
            intent.putExtra("position", i);
            intent.putExtra("updatatime", pager.weatherTable.getTime());
            pager.getContext().startActivity(intent);
            Analytics.onEvent(pager.getContext(), "10000102");
        }
    }
}
