/*
 * Shared set-up for the weather and download tests. reset sets each app singleton's static
 * instance field to null by reflection and clears the cached toast, so every test starts from new
 * instances. weather builds a full weather JSON (current values, 24 hourly entries, 7 days) and
 * parses it. cache stores that data with a fetch time set in the past, and waitFor drives the main
 * looper until a condition holds.
 */
package com.britedor.weather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.britedor.download.DownloadManager;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.push.PushManager;
import com.britedor.weather.push.PushPreferences;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Shared set-up for the weather tests: the app's singletons outlive a Robolectric test, so they
 * are cleared; weather data is made through WeatherInfo.parse and stored through WeatherDataStore.
 */
public final class WeatherTestSupport {

	private WeatherTestSupport() {
	}

	/**
	 * Must run before a test touches any of these classes; otherwise the test gets the previous
	 * test's instance, built on an old application.
	 */
	public static void reset() {
		clear(WeatherDataStore.class, "instance");
		clear(AppPreferences.class, "instance");
		clear(PushPreferences.class, "instance");
		clear(PushManager.class, "instance");
		clear(DownloadManager.class, "instance");
		ToastUtils.toast = null;
	}

	/**
	 * Any failure, such as a renamed field, ends the test at once as an AssertionError.
	 */
	private static void clear(Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Weather with the given current Celsius/Fahrenheit temperatures and condition code. */
	public static WeatherInfo weather(int celsius, int fahrenheit, int type) throws Exception {
		// Example: weather(20, 68, 1) gives current 20 with max 23 and min 15 in Celsius, and 68
		// with max 73 and min 59 in Fahrenheit; every hour and every daytime entry has type 1.
		StringBuilder hours = new StringBuilder();
		for (int h = 0; h < 24; h++) {
			// The comma goes before every entry but the first, so the array stays valid JSON.
			hours.append(h == 0 ? "" : ",").append("{\"Hour\":").append(h).append(",\"WeatherType\":").append(type)
					.append(",\"HourTemperature\":\"").append(celsius).append("\"}");
		}
		StringBuilder days = new StringBuilder();
		for (int d = 0; d < 7; d++) {
			days.append(d == 0 ? "" : ",").append("{\"DaytimeWeatherType\":").append(type)
					.append(",\"DaytimeWindPower\":\"").append(d + 1).append("级\",\"Sunrise\":\"05:0").append(d)
					.append("\",\"NightWeatherType\":3,\"NightWindPower\":\"2级\",\"Sunset\":\"19:00\"")
					.append(",\"MaxTemperature\":\"").append(celsius + 3).append("\",\"MinTemperature\":\"")
					.append(celsius - 5).append("\"}");
		}
		return WeatherInfo.parse("{\"Temperature\":\"" + celsius + "\",\"MaxTemperature\":\"" + (celsius + 3)
				+ "\",\"MinTemperature\":\"" + (celsius - 5) + "\",\"TemperatureF\":\"" + fahrenheit
				+ "\",\"MaxTemperatureF\":\"" + (fahrenheit + 5) + "\",\"MinTemperatureF\":\"" + (fahrenheit - 9)
				+ "\",\"WeatherType\":" + type + ",\"Humidity\":\"40%\",\"WindPower\":\"3级\",\"AirQuality\":2"
				+ ",\"PM25\":\"60\",\"HourWeather\":[" + hours + "],\"SevenDayWeather\":[" + days + "]}");
	}

	/** Stores weather for city as fetched ageMillis ago. */
	public static void cache(Context context, String city, WeatherInfo info, long ageMillis) {
		// This instance is built only to get the data in its stored form from getData.
		WeatherCache fresh = new WeatherCache(city, info);
		// The stored time is now minus ageMillis, as a string, so a test can make cached weather
		// look as old as it needs.
		WeatherDataStore.getInstance(context).save(new WeatherCache(0, city, fresh.getData(),
				String.valueOf(System.currentTimeMillis() - ageMillis)));
	}

	/** Runs the main looper until condition holds, for at most 15 s of real time. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The 15 s deadline is real time; the clock is read, not Robolectric's.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first runs every main-thread task already posted, including results that
			// background threads posted, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 15 s");
			}
			// The sleep gives background threads real time to make progress before the next idle
			// and check.
			Thread.sleep(50);
		}
	}
}
