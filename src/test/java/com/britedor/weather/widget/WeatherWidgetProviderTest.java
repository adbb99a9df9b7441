/*
 * Checks the home-screen widget. An enable broadcast sent to the provider must start
 * WeatherTimerService, and the created service's timer must record the current minute in
 * lastMinute. A RemoteViews filled by updateWidget must show the date and the cached 北京
 * temperature, and its weather area must open the main activity with tab 1. setUp caches
 * one-minute-old weather for 北京 so the widget has data to show.
 */
package com.britedor.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.WeatherMainActivity;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-screen widget: enabling it starts WeatherTimerService, whose timer redraws the widget
 * every minute with the time, date and the located city's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetProviderTest {

	private Application context;

	@Before
	public void setUp() throws Exception {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
		WeatherTestSupport.cache(context, "北京", WeatherTestSupport.weather(25, 77, 1), 60000);
	}

	@Test
	public void enablingTheWidgetStartsTheTimerService() throws Exception {
		// onReceive is called directly with the enable action rather than through a system
		// broadcast.
		new WeatherWidgetProvider().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		Intent started = shadowOf(context).getNextStartedService();
		assertEquals(WeatherTimerService.class.getName(), started.getComponent().getClassName());

		// The service is only created, not started, so the test itself must end its lifecycle.
		final WeatherTimerService service = Robolectric.buildService(WeatherTimerService.class, started).create().get();
		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return service.lastMinute == Calendar.getInstance().get(Calendar.MINUTE);
			}
		});
		// onDestroy is called here because nothing else ends the created service.
		service.onDestroy();
	}

	@Test
	public void theWidgetShowsTheDateAndWeatherAndOpensTheWeatherScreen() {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget_view);
		// updateWidget fills a plain RemoteViews, which is then inflated into a FrameLayout so its
		// views can be read and clicked.
		WeatherTimerService.updateWidget(context, views);
		FrameLayout shown = new FrameLayout(context);
		shown.addView(views.apply(context, shown));

		Calendar now = Calendar.getInstance();
		// The date is the one-based month plus 月 and the day plus 日, for example "3月9日" on 9
		// March.
		assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日",
				((TextView) shown.findViewById(R.id.weather_widget_date)).getText().toString());
		// The widget shows the cached Celsius value, 25, followed by a degree sign.
		assertEquals("25°", ((TextView) shown.findViewById(R.id.weather_widget_weather_temperature)).getText().toString());

		shown.findViewById(R.id.weather_widget_weather_layout).performClick();
		Intent next = shadowOf(context).getNextStartedActivity();
		assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
		// The click intent carries tab 1, with getIntExtra defaulting to 0 if the extra is
		// missing.
		assertEquals(1, next.getIntExtra("tab", 0));
	}
}
