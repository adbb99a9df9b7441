/*
 * Click handler that returns to the main weather screen for the auto-located city and closes the
 * city manager.
 */
package com.britedor.weather.activity.citymanger;

import android.content.Intent;
import android.view.View;

import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.settings.AppPreferences;

class WeatherMainOpenListener implements View.OnClickListener {
    final WeacherCityMangerActivity activity;

    WeatherMainOpenListener(WeacherCityMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, WeatherMainActivity.class);
        // The value is the auto-location stored in preferences. It is passed unchanged as the
        // "City" extra, so an empty stored value reaches the main screen as is.
        String value = AppPreferences.getInstance(activity.getApplicationContext()).getAutoLocation();
        intent.putExtra("City", value);
        activity.startActivity(intent);
        activity.finish();
    }
}
