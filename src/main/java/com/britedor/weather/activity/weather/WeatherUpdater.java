/*
 * Entry points for weather refreshes. Each city name becomes one WeatherFetchTask on the shared
 * thread pool, which decides on its own whether a network call is needed. Results arrive later
 * through the CITY_UPDATE_ACTION local broadcast.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.text.TextUtils;

import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用 {@link #refreshCity(Context, String)} 在后台线程中更新指定地区的天气，
 * 更新完成后发送 {@link #CITY_UPDATE_ACTION} 广播。
 */

public class WeatherUpdater {

	/**
	 * The sender in WeatherFetchTask and the receiver both compare against this value, so changing
	 * it changes both ends together.
	 */
	public static String CITY_UPDATE_ACTION = "weather_city_updata_broadcast_action";

	/**
	 * 更新某个地区的天气情况
	 * @param context
	 * @param cityName
	 */
	public static void refreshCity(Context context, String cityName) {

		Runnable run = new WeatherFetchTask(context, cityName);

		// Returns at once, and the fetch runs later on a pool thread.
		ThreadPoolUtils.execute(run);
	}

	/**
	 * 更新自动定位城市和用户添加的所有城市的天气
	 * @param context
	 */
	public static void refreshAllCities(Context context) {

		// The auto-located city goes first, then the user's cities in stored order. Names are not
		// de-duplicated, so a name listed twice queues two tasks.
		List<String> cityNames = new ArrayList<String>();

		String autoCityName = AppPreferences.getInstance(context).getAutoLocation();

		// An empty or null auto-location name is skipped.
		if (!TextUtils.isEmpty(autoCityName)) {

			cityNames.add(autoCityName);

		}

		List userCityNames = AppPreferences.getInstance(context).getUserCities();

		if (userCityNames.size() != 0) {

			cityNames.addAll(userCityNames);

		}

		for (String cityName : cityNames) {

			refreshCity(context, cityName);

		}

	}

}
