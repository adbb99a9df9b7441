/*
 * The widget is inflated from widget_weather_view into a plain host activity, with fresh weather
 * cached for 北京. The tests check the date, the temperature and icon, the click targets and the
 * redraw after a local city update. The host activity is what records the intents that clicks
 * start, so the tests read the next started activity from it.
 */
package com.britedor.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.activity.weather.WeatherUpdater;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather widget as the launcher shows it (layout widget_weather_view): clock, date, the
 * located city's weather, clicks into the weather screen, redraw on a city update.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetViewTest {

	private Context context;
	private Activity host;
	private WeatherWidgetView widget;

	@Before
	public void setUp() throws Exception {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
		WeatherTestSupport.cache(context, "北京", WeatherTestSupport.weather(25, 77, 1), 60000);
		// A plain Activity hosts the widget, so the widget's clicks start activities through it,
		// where the shadow records them.
		host = Robolectric.buildActivity(Activity.class).setup().get();
		widget = (WeatherWidgetView) LayoutInflater.from(host).inflate(R.layout.widget_weather_view, null);
		host.setContentView(widget);
		// Idling lets the widget finish its posted loading before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheDateAndTheLocatedCitysWeather() {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the added 1 to match the month shown.
		assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日",
				((TextView) widget.findViewById(R.id.weather_widget_date)).getText().toString());
		// The widget shows Celsius with a unit, "25 ℃", unlike the weather screen's default of
		// Fahrenheit 77.
		assertEquals("25 ℃", widget.temperatureView.getText().toString());
		assertEquals(R.drawable.weather_sunny, shadowOf(widget.weatherIconView.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theClockOpensTheCalendarAndTheWeatherOpensTheWeatherTab() {
		widget.findViewById(R.id.weather_widget_week).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
		// The default of 1 passed to getIntExtra makes a missing "tab" extra fail, since the check
		// expects 2.
		assertEquals(2, next.getIntExtra("tab", 1));

		widget.temperatureView.performClick();
		next = shadowOf(host).getNextStartedActivity();
		assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
		// The temperature click starts the weather screen with no extras at all.
		assertNull(next.getExtras());
	}

	@Test
	public void aCityUpdateRedrawsTheWeather() throws Exception {
		// The broadcast carries only the City extra, with no weather. To show 10 ℃, the widget
		// must reread the cache written just before with age 0.
		WeatherTestSupport.cache(context, "北京", WeatherTestSupport.weather(10, 50, 3), 0);
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WeatherUpdater.CITY_UPDATE_ACTION).putExtra("City", "北京"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10 ℃", widget.temperatureView.getText().toString());
	}
}
