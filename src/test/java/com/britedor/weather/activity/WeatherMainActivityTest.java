/*
 * These Robolectric tests build WeatherMainActivity over cached weather for two cities and check
 * its first page: the current conditions, the seven-day strip, the hourly strip and the
 * temperature-unit toggle. They also check where taps lead: the seven-day detail, the browser and
 * the city manager. Two tests cover how the City extra and an outside broadcast affect what is
 * shown. Each test starts from WeatherTestSupport.reset() and stores its city list in the
 * "weather_state" preferences before any activity is built. After building, the main looper is
 * idled so that posted work has run before the views are read.
 */
package com.britedor.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.citymanger.HorizontalListView;
import com.britedor.weather.activity.citymanger.WeacherCityMangerActivity;
import com.britedor.weather.activity.weather.ServenDayDetailActivity;
import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.settings.AppUrls;
import com.britedor.weather.widget.R;
import com.minodex.kitset.tools.SimpleBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather screen with cached weather for 北京 (the default located city) and the user city
 * 上海, both younger than 10 minutes so nothing is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherMainActivityTest {

	private Context context;
	private WeatherMainActivity activity;
	/**
	 * This is the first pager child, which is the page of the located city 北京.
	 */
	private View page;

	@Before
	public void setUp() throws Exception {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
		// The user cities are stored as one string. "@上海" yields one user city, so the pager holds
		// two pages: the located city and 上海.
		context.getSharedPreferences("weather_state", 0).edit().putString("user_add_city", "@上海").commit();
		// The last argument is the age of the entry in milliseconds. 60000 ms is one minute, and
		// the refresh tests treat anything under ten minutes as fresh.
		WeatherTestSupport.cache(context, "北京", WeatherTestSupport.weather(25, 77, 1), 60000);
		WeatherTestSupport.cache(context, "上海", WeatherTestSupport.weather(30, 86, 3), 60000);
		activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		// Idling runs the work the activity posted while it was being set up, so the pager and its
		// pages exist before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		page = ((ViewPager) activity.findViewById(R.id.weather_main_activity_viewpager)).getChildAt(0);
	}

	/**
	 * The lookup searches only the first page. Ids that repeat on every page therefore resolve to
	 * 北京's views.
	 */
	private TextView text(int id) {
		return (TextView) page.findViewById(id);
	}

	@Test
	public void showsOnePagePerCityWithConditionsAndTheSevenDayStrip() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.weather_main_activity_viewpager);
		// Two pages: 北京 plus the single user city 上海.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("北京", ((TextView) activity.findViewById(R.id.weather_main_activity_viewpagertab_city)).getText());
		assertEquals("40%", text(R.id.weather_main_view_humidity).getText());
		assertEquals(context.getString(R.string.weather_sunny), text(R.id.weather_main_view_weather_regime).getText());

		HorizontalListView days = (HorizontalListView) page.findViewById(R.id.weather_main_view_seven_day_weather);
		assertEquals(7, days.getChildCount());
		ImageView icon = (ImageView) days.getChildAt(0).findViewById(R.id.weather_main_weather_itme_weather_img);
		// getCreatedFromResId tells which drawable resource the icon was built from, so the check
		// compares resource ids, not bitmaps.
		assertEquals(R.drawable.weather_sunny, shadowOf(icon.getDrawable()).getCreatedFromResId());

		View hours = page.findViewById(R.id.weather_main_view_weather_hour_weather_Listview);
		// The hourly strip starts hidden. Tapping today's info block shows it, and it then holds
		// 24 cells.
		assertEquals(View.GONE, hours.getVisibility());
		page.findViewById(R.id.weather_main_view_now_day_info_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, hours.getVisibility());
		assertEquals(24, ((HorizontalListView) hours).getChildCount());
	}

	@Test
	public void tappingTheTemperatureSwitchesBetweenFahrenheitAndCelsius() {
		TextView big = text(R.id.weather_main_view_big_temperature);
		// Fahrenheit is shown by default: weather(25, 77, 1) displays 77. One tap stores state 2
		// in AppPreferences and shows 25, and a second tap shows 77 again. The high temperature
		// follows the same unit.
		assertEquals("77", big.getText().toString());
		big.performClick();
		assertEquals(2, AppPreferences.getInstance(context).getWeatherState().intValue());
		assertEquals("25", big.getText().toString());
		assertEquals("28°↑", text(R.id.weather_main_view_highest_temperature).getText().toString());
		big.performClick();
		assertEquals("77", big.getText().toString());
	}

	@Test
	public void aForecastCellOpensTheSevenDayDetailOnThatDay() {
		HorizontalListView days = (HorizontalListView) page.findViewById(R.id.weather_main_view_seven_day_weather);
		// Position 2 is the third cell. The detail screen must open on that same index, as checked
		// below.
		days.performItemClick(days.getChildAt(2), 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServenDayDetailActivity.class.getName(), next.getComponent().getClassName());

		ServenDayDetailActivity detail = Robolectric.buildActivity(ServenDayDetailActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.weather_main_view_serven_day_detail_viewpager);
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		View shown = null;
		// Pager children are not guaranteed to be in item order. The page on screen is the one
		// whose left edge equals the pager's scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		TextView wind = (TextView) shown.findViewById(R.id.weather_main_view_serven_day_detail_weather_daytime_wind_power);
		assertEquals("3级", wind.getText());
		detail.findViewById(R.id.weather_main_view_serven_day_detail_layout).performClick();
		// A tap on the detail layout closes the detail screen.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void thePromoButtonOpensTheLinkInTheBrowser() {
		page.findViewById(R.id.weather_main_view_weather_baidu_dock_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleBrowserActivity.class.getName(), next.getComponent().getClassName());
		// The browser gets the link through the "url" extra.
		assertEquals(AppUrls.primaryUrl, next.getStringExtra("url"));
	}

	@Test
	public void aCityUpdateFromOutsideTheAppLeavesTheShownWeather() throws Exception {
		// The broadcast goes out through Context.sendBroadcast, not LocalBroadcastManager. The
		// page still showing 77, rather than the broadcast's 14, is the expected result.
		context.sendBroadcast(new Intent(WeatherUpdater.CITY_UPDATE_ACTION).putExtra("City", "北京")
				.putExtra("WeatherTableBean", new WeatherCache("北京", WeatherTestSupport.weather(-10, 14, 3))));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("77", text(R.id.weather_main_view_big_temperature).getText().toString());
	}

	@Test
	public void theCityTitleOpensTheCityManager() {
		activity.findViewById(R.id.weather_main_activity_viewpagertab_city).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeacherCityMangerActivity.class.getName(), next.getComponent().getClassName());
		// Opening the city manager also finishes the weather screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theCityExtraSelectsThatCitysPage() {
		// The City extra names 上海, the second city, so the pager must start at index 1.
		Intent intent = new Intent(context, WeatherMainActivity.class).putExtra("City", "上海");
		WeatherMainActivity second = Robolectric.buildActivity(WeatherMainActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) second.findViewById(R.id.weather_main_activity_viewpager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("上海", ((TextView) second.findViewById(R.id.weather_main_activity_viewpagertab_city)).getText());
	}

	@Test
	public void afterPagingTapsGoToThePageOnScreen() throws Exception {
		// This replaces the list stored in setUp before a new activity is built, giving three
		// pages: 北京, 上海 and 广州.
		context.getSharedPreferences("weather_state", 0).edit().putString("user_add_city", "@上海@广州").commit();
		WeatherTestSupport.cache(context, "广州", WeatherTestSupport.weather(31, 88, 1), 60000);
		WeatherMainActivity three = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		ViewPager pager = (ViewPager) three.findViewById(R.id.weather_main_activity_viewpager);
		pager.getChildAt(0).findViewById(R.id.weather_main_view_now_day_info_layout).performClick();
		// Paging to 2, then 0, then 1 ends on 上海. Idling after each step lets each page switch
		// settle.
		for (int item : new int[] { 2, 0, 1 }) {
			pager.setCurrentItem(item, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		TextView big = (TextView) shown.findViewById(R.id.weather_main_view_big_temperature);
		assertEquals("86", big.getText().toString());
		// The centre of the temperature view, in window coordinates, is where the tap lands.
		int[] at = new int[2];
		big.getLocationInWindow(at);
		float x = at[0] + big.getWidth() / 2f;
		float y = at[1] + big.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View root = three.getWindow().getDecorView();
		// A down event and an up event at the same point, 50 ms apart, form a tap. Dispatched from
		// the decor view, the tap reaches whatever view is drawn there, unlike performClick on a
		// chosen view.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// 30 is 上海's Celsius value from weather(30, 86, 3). It shows that the tap switched units
		// on the page that is on screen.
		assertEquals("30", big.getText().toString());
	}
}
