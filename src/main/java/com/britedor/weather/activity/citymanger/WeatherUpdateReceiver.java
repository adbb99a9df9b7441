/*
 * Broadcast receiver for the city manager. On a city-update action whose intent carries a non-null
 * WeatherCache under "WeatherTableBean", it posts a NotifyAdapterTask to the activity's handler.
 * The cache object is only checked for presence, and the list then redraws from its own adapter
 * data.
 */
package com.britedor.weather.activity.citymanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.data.WeatherCache;

class WeatherUpdateReceiver extends BroadcastReceiver {
    final WeacherCityMangerActivity activity;

    WeatherUpdateReceiver(WeacherCityMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (WeatherUpdater.CITY_UPDATE_ACTION.equals(action)) {
                final WeatherCache bean = (WeatherCache) intent.getSerializableExtra("WeatherTableBean");
                if (bean != null) {
                    // Posting through the handler moves the adapter refresh onto the handler's
                    // thread rather than running it inside onReceive.
                    activity.handler.post(new NotifyAdapterTask(this));
                }
            }
        }
    }
}
