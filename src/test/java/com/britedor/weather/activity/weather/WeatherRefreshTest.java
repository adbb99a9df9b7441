/*
 * These tests cover the ten-minute freshness rule for cached weather. WeatherFetchTask is run
 * directly on fresh data and must neither rewrite it nor broadcast it. WeatherUpdater.refreshCity
 * on stale data must save newer data and broadcast that same data locally. A WeatherMainActivity
 * opened with no cache at all must fill its page from the server. Tests that fetch start
 * StubServer first, and they poll with WeatherTestSupport.waitFor because the fetch finishes off
 * the test thread.
 */
package com.britedor.weather.activity.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.widget.R;
import com.minodex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Weather younger than 10 minutes is reused; older or missing weather is fetched from the weather
 * server, saved and broadcast to the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {

	private Application context;

	@Before
	public void setUp() {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void weatherYoungerThanTenMinutesIsReused() throws Exception {
		// The entry is five minutes old, under the ten-minute limit.
		WeatherTestSupport.cache(context, "上海", WeatherTestSupport.weather(30, 86, 3), 5 * 60 * 1000);
		// The saved time string serves as a marker. If it is unchanged later, the entry was not
		// rewritten.
		String time = WeatherDataStore.getInstance(context).findByCity("上海").getTime();

		// The receiver collects every local CITY_UPDATE_ACTION, so the loop below can check that
		// none of them names 上海.
		final List<Intent> sent = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				sent.add(intent);
			}
		}, new IntentFilter(WeatherUpdater.CITY_UPDATE_ACTION));

		// run() is called directly, so the freshness check runs on the test thread.
		new WeatherFetchTask(context, "上海").run();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(time, WeatherDataStore.getInstance(context).findByCity("上海").getTime());
		for (Intent intent : sent) {
			assertNotEquals("上海", intent.getStringExtra("City"));
		}
	}

	@Test
	public void olderWeatherIsFetchedSavedAndBroadcast() throws Exception {
		StubServer.start();
		// The entry is eleven minutes old. The temperature 99 cannot come back from the fetch, so
		// a changed value proves new data arrived.
		WeatherTestSupport.cache(context, "上海", WeatherTestSupport.weather(99, 210, 3), 11 * 60 * 1000);
		final String oldTime = WeatherDataStore.getInstance(context).findByCity("上海").getTime();
		final List<Intent> received = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if ("上海".equals(intent.getStringExtra("City"))) {
					received.add(intent);
				}
			}
		}, new IntentFilter(WeatherUpdater.CITY_UPDATE_ACTION));

		// The refresh completes asynchronously. waitFor polls until a broadcast for 上海 has
		// arrived, and only then is the store read.
		WeatherUpdater.refreshCity(context, "上海");
		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !received.isEmpty();
			}
		});

		WeatherCache saved = WeatherDataStore.getInstance(context).findByCity("上海");
		// Times are numeric strings. They are compared as longs, so the saved entry must be
		// strictly newer.
		assertTrue(Long.parseLong(saved.getTime()) > Long.parseLong(oldTime));
		WeatherInfo info = saved.getWeatherInfo();
		assertNotEquals("99", info.temperature);
		assertEquals(7, info.sevenDayWeather.size());
		// The broadcast carries the same data that was saved, so receivers can draw it without
		// reading the store.
		assertEquals(saved.getData(), ((WeatherCache) received.get(0).getSerializableExtra("WeatherTableBean")).getData());
	}

	@Test
	public void aPageWithoutWeatherIsFilledFromTheServer() throws Exception {
		StubServer.start();
		// With no 北京 entry, the page cannot use the cache and must fetch.
		assertNull(WeatherDataStore.getInstance(context).findByCity("北京"));
		WeatherMainActivity activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		final TextView big = (TextView) activity.findViewById(R.id.weather_main_view_big_temperature);

		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// "?" is shown until weather arrives. The wait ends as soon as any other text
				// appears.
				return !"?".equals(big.getText().toString());
			}
		});

		WeatherInfo info = WeatherDataStore.getInstance(context).findByCity("北京").getWeatherInfo();
		// The page shows the Fahrenheit value by default, so the fetched temperatureF must match
		// the displayed text.
		assertEquals(info.temperatureF, big.getText().toString());
	}
}
