/*
 * Singleton over the weather_state store, holding app-level settings: a weather state flag, the
 * auto-located city with its coordinates, and the cities the user has added. Added cities are kept
 * as one string joined with @. getUserCities, addCity and removeCity each split that string and
 * rebuild it.
 */
package com.britedor.weather.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.britedor.weather.activity.weather.WeatherUpdater;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * App setting
 * 
 */
public class AppPreferences {
    
    private static AppPreferences instance;
    
    /**
     * 天气状态
     */
    private static final Integer STATE_DEFAULT = 0;
    private static final Integer STATE_SET = 1;

    
    private SharedPreferences prefs;
    
    private AppPreferences(Context c) {
        prefs = c.getSharedPreferences("weather_state", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
    
    /**
     * 保存天气状态
     */
    public void setWeatherState(Integer newState) {
        prefs.edit().putInt("weatherState", newState).commit();
    }
    
    public Integer getWeatherState() {
    	// Reading has a side effect: a stored or missing 0 is saved as 1 on the first read, and 1
    	// is returned.
    	Integer curState = prefs.getInt("weatherState", STATE_DEFAULT);
        if (curState == STATE_DEFAULT){
        	setWeatherState(STATE_SET);
        	curState = STATE_SET;
        }
        return curState;
    }
    
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }
    
 
    /**
     * 自动定位的城市
     */
    public String getAutoLocation() {
        DefaultCityProvider provider = new DefaultCityProvider();
        // With no auto-located city saved, this returns the default city without storing it.
        return prefs.getString("auto_location", provider.getDefaultCity());
    }
    
    public void setAutoLocation(String city) {
        // An empty or null city is ignored, so the earlier location is kept.
        if (!TextUtils.isEmpty(city)) {
            prefs.edit().putString("auto_location", city).commit();
        }
    }


    /**
     * 用户添加的城市
     */
    
    public List getUserCities() {
        List res = new ArrayList();
        String s = prefs.getString("user_add_city", "");
        if (!TextUtils.isEmpty(s)) {
            // Empty pieces from a leading @ or doubled separators are skipped, so an empty store
            // gives an empty list.
            String[] array = s.split("@");
            for (String t : array) {
                if (!TextUtils.isEmpty(t)) {
                    res.add(t);
                }
            }
        }
        return res;
    }

    public void addCity(Context c, String city) {
        // The auto-located city is never added to the list, and city must be non-null because
        // equals is called on it.
        if (city.equals(getAutoLocation())) {
            return;
        }
        String s = prefs.getString("user_add_city", "");
        String[] arr = s.split("@");
        for (String t : arr) {
            if (!TextUtils.isEmpty(t)) {
                if (t.equals(city)) {
                    return;
                }
            }
        }
        // A separator is always added in front, so an empty store plus Paris saves @Paris, and
        // then adding Rome saves @Paris@Rome.
        String news = s + "@" + city;
        prefs.edit().putString("user_add_city", news).commit();
        // Weather is refreshed only for a newly saved city, never for a duplicate or for the
        // auto-located city.
        WeatherUpdater.refreshCity(c, city);
    }
    
    public void removeCity(String city) {
        List ls = new ArrayList();
        String s = prefs.getString("user_add_city", "");
        String[] arr = s.split("@");
        for (String t : arr) {
            if (!TextUtils.isEmpty(t)) {
                if (!t.equals(city)) {
                    ls.add(t);
                }
            }
        }
        // The list is rebuilt without a leading @, so removing Rome from @Paris@Rome stores Paris.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ls.size(); i++) {
            if (i == 0) {
                sb.append((String) ls.get(i));
            } else {
                sb.append("@" + (String) ls.get(i));
            }
        }
        prefs.edit().putString("user_add_city", sb.toString()).commit();
    }
    
    
    public String getAutoLocationLongitude() {
        // Coordinates are stored as decimal strings and read back as empty strings when they were
        // never set.
        return prefs.getString("auto_location_longitude", "");
    }
    
    public void setAutoLocationLongitude(double longitude) {
        prefs.edit().putString("auto_location_longitude", longitude + "").commit();
    }
    
    public String getAutoLocationLatitude() {
        return prefs.getString("auto_location_latitude", "");
    }
    
    public void setAutoLocationLatitude(double latitude) {
        prefs.edit().putString("auto_location_latitude", latitude + "").commit();
    }
}
