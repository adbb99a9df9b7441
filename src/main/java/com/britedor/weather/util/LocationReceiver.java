/*
 * Handles a Baidu location callback. It derives a city name from the district or city, saves it in
 * AppPreferences, then saves the coordinates and refreshes that city's weather through
 * WeatherUpdater.
 */
package com.britedor.weather.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.settings.AppPreferences;

/**
 * 监听LocationClient的回调
 */
public class LocationReceiver implements BDLocationListener {

    /**
     * Kept so each callback can reach AppPreferences and WeatherUpdater.
     */
    private Context context;

    public LocationReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        String city = location.getDistrict();
        // With no district, the city name is used; a district that does not end in "区" is used
        // alone.
        if (TextUtils.isEmpty(city)) {
            city = location.getCity();
        } else if (city.endsWith("区")) {
            // A district ending in "区" gets the city name in front, e.g. city "X" and district
            // "Y区" give "XY区".
            city = location.getCity() + city;
        } 

        if (!TextUtils.isEmpty(city)) {
            AppPreferences.getInstance(context).setAutoLocation(city);
        }

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // Double.MIN_VALUE marks a missing coordinate. The name has already been saved, but this
        // return skips the coordinates and the weather refresh.
        if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude) {
            return;
        }
        
        AppPreferences.getInstance(context).setAutoLocationLongitude(longitude);
        AppPreferences.getInstance(context).setAutoLocationLatitude(latitude);

        WeatherUpdater.refreshCity(context, city);
    }
}
