/*
 * Toggles the stored weather display state between 1 and 2 on each click, then asks the pager to
 * reload so the new state is shown.
 */
package com.britedor.weather.activity.weather;

import android.view.View;

import com.britedor.weather.settings.AppPreferences;

class UnitToggleListener implements View.OnClickListener {

    final WeatherMainViewPager pager;

    UnitToggleListener(WeatherMainViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // Only an exact 1 moves to 2. Any other stored value, 2 included, is reset to 1.
        if (AppPreferences.getInstance(pager.getContext()).getWeatherState().intValue() == 1) {
            AppPreferences.getInstance(pager.getContext()).setWeatherState(Integer.valueOf(2));
            pager.reloadWeather();
        } else {
            AppPreferences.getInstance(pager.getContext()).setWeatherState(Integer.valueOf(1));
            pager.reloadWeather();
        }
    }
}
