/*
 * These Robolectric tests drive WeacherCityMangerActivity with two user cities, 上海 and 广州, of
 * which only 上海 has cached weather. They check the located city and the rows, that a tap opens the
 * weather screen for that city, and that a long press removes a city from preferences and from the
 * list. They also check the add button and the located-city entry, and that a local update
 * broadcast redraws a row.
 */
package com.britedor.weather.activity.citymanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.activity.choosecity.ChooseCityActivity;
import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.widget.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeacherCityMangerActivityTest {

	private Context context;
	private WeacherCityMangerActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
		// Two user cities yield two list rows.
		context.getSharedPreferences("weather_state", 0).edit().putString("user_add_city", "@上海@广州").commit();
		WeatherTestSupport.cache(context, "上海", WeatherTestSupport.weather(30, 86, 3), 60000);
		activity = Robolectric.buildActivity(WeacherCityMangerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) activity.findViewById(R.id.city_manger_city_liatview);
	}

	@Test
	public void listsTheCitiesAndOpensTheTappedOne() {
		// setUp stores no located city, yet "北京" is shown after reset.
		assertEquals("北京", ((TextView) activity.findViewById(R.id.city_manger_now_location_city)).getText());
		assertEquals(2, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("上海", ((TextView) first.findViewById(R.id.weather_city_item_weather_city)).getText());
		assertEquals(context.getString(R.string.weather_shower),
				((TextView) first.findViewById(R.id.weather_city_item_weather_state_text)).getText());

		// The tap opens WeatherMainActivity with the row's city in the "City" extra and closes the
		// manager.
		list.performItemClick(first, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("上海", next.getStringExtra("City"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLongPressRemovesTheCity() {
		// The long-click listener is called directly for position 1, which is 广州. After idling,
		// the preferences keep only 上海 and the list has shrunk to one row.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("上海"), AppPreferences.getInstance(context).getUserCities());
		assertEquals(1, list.getChildCount());
	}

	@Test
	public void theAddButtonOpensCityChoiceAndTheLocatedCityOpensItsWeather() {
		activity.findViewById(R.id.add_btn).performClick();
		// getNextStartedActivity removes the intent it returns, so the second call below sees only
		// the intent from the located-city click.
		assertEquals(ChooseCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.city_manger_location_city).performClick();
		assertEquals("北京", shadowOf(activity).getNextStartedActivity().getStringExtra("City"));
	}

	@Test
	public void anUpdateBroadcastRedrawsTheList() throws Exception {
		// The cache entry is written with age 0, and the same entry, read back from
		// WeatherDataStore, goes into the "WeatherTableBean" extra. Row 1, which is 广州, must then
		// show the sunny text.
		WeatherTestSupport.cache(context, "广州", WeatherTestSupport.weather(28, 82, 1), 0);
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WeatherUpdater.CITY_UPDATE_ACTION).putExtra("City", "广州")
				.putExtra("WeatherTableBean", com.britedor.weather.db.WeatherDataStore.getInstance(context).findByCity("广州")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.weather_sunny),
				((TextView) list.getChildAt(1).findViewById(R.id.weather_city_item_weather_state_text)).getText());
	}
}
