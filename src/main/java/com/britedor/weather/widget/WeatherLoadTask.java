/*
 * Fetches one city's weather off the UI thread, saves it to the weather data store and then sends
 * an in-process broadcast with the CITY_UPDATE_ACTION action, carrying the WeatherCache and the
 * city name; WeatherWidgetView submits it to the thread pool through loadWeather.
 */
package com.britedor.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.net.WeatherApi;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.minodex.network.ApiResult;

/**
 * 加载城市天气
 *
 */
class WeatherLoadTask implements Runnable{
	final WeatherWidgetView view;
	final Context context;
	final String city;
	
	WeatherLoadTask(WeatherWidgetView view,Context context, String city){
		this.view=view;
		this.context=context;
		this.city=city;
	}
	
	@Override
	public void run() {
		ApiResult result;
		//判断定位城市
		if(AppPreferences.getInstance(context).getAutoLocation().equals(city)){
			String longitude=AppPreferences.getInstance(context).getAutoLocationLongitude();	//经度
			String latitude=AppPreferences.getInstance(context).getAutoLocationLatitude();	//纬度
			if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)){
				result=WeatherApi.fetchWeatherByCity(context, city);
			} else{
				result = WeatherApi.fetchWeatherByLocation(context, city,longitude,latitude);	
			}

		}else{
			result = WeatherApi.fetchWeatherByCity(context, city);
		}
		// A null result or null payload ends the task silently: nothing is saved and no broadcast
		// is sent.
		if(result != null && result.payload != null) {
			WeatherCache weatherCache = new WeatherCache(city,(WeatherInfo) result.payload);
			
			WeatherDataStore.getInstance(context).save(weatherCache);
			
			try {
				// Waits 200 ms after saving before broadcasting; an interruption is only printed
				// and the broadcast still goes out.
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setAction(WeatherUpdater.CITY_UPDATE_ACTION);
			intent.putExtra("WeatherTableBean",weatherCache);
			intent.putExtra("City", city);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}
}
