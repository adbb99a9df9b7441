/*
 * Hosts a weather page and a calendar page in one content area, and switches between them through
 * tab clicks or an intent extra. onCreate runs view setup before intent handling, because
 * handleIntent swaps views that initViews builds; it then starts location updates and analytics.
 * The tab listeners reach into the package-visible contentLayout, weatherView and calendarView
 * fields. The back key first closes an open calendar date popup, then needs a second press within
 * two seconds before default handling runs.
 */
package com.britedor.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.minodex.kitset.util.AppInitializer;
import com.analytics.core.Analytics;
import com.analytics.core.AnalyticsConfig;
import com.britedor.weather.activity.calendar.CalendarMainView;
import com.britedor.weather.activity.weather.WeatherMainView;
import com.britedor.weather.analytics.HiActivity;
import com.britedor.weather.util.LocationReceiver;
import com.britedor.weather.util.ToastUtils;
import com.britedor.weather.widget.R;

public class WeatherMainActivity extends HiActivity {
	private int defaultTab = 3;

	/**
	 * Holds one page at a time; the tab listeners and handleIntent clear it before adding a page.
	 */
	LinearLayout contentLayout;

	WeatherMainView weatherView;
	CalendarMainView calendarView;

	private LinearLayout weatherTab;

	private LinearLayout calendarTab;

	private LinearLayout controlBar;

	/**
	 * Created in initLocation and released in onDestroy.
	 */
	public LocationClient locationClient = null;

	public BDLocationListener locationListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_main_activity);

		// Order matters: handleIntent uses contentLayout, weatherView and calendarView, which
		// initViews creates.
		initViews();
		handleIntent();
		initLocation();
		initAnalytics();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.weather_main_activity_content);
		weatherTab = (LinearLayout) findViewById(R.id.weather_main_activity_control_bar_weather);
		calendarTab = (LinearLayout) findViewById(R.id.weather_main_activity_control_bar_calendar);
		controlBar = (LinearLayout) findViewById(R.id.weather_main_activity_control_bar);

		weatherView = new WeatherMainView(this);
		calendarView = new CalendarMainView(this);

		// The weather page shows by default; the calendar view is built now but attached only when
		// chosen.
		contentLayout.addView(weatherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		weatherTab.setOnClickListener(new WeatherTabClickListener(this));
		// When the mode is 2 the tab bar is hidden and the calendar tab gets no listener, so
		// clicks never reach the calendar page.
		if (AppInitializer.getMode() == 2) {
			controlBar.setVisibility(View.GONE);
		} else {
			calendarTab.setOnClickListener(new CalendarTabClickListener(this));
		}
	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing "tab" extra defaults to 1, which keeps the weather page. Tab 2 in mode 2
			// re-adds the weather page rather than the calendar.
			int tab = intent.getIntExtra("tab", 1);
			if (AppInitializer.getMode() == 2) {
				if (tab == 2) {
					contentLayout.removeAllViews();
					contentLayout.addView(weatherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			} else {
				if (tab == 2) {
					contentLayout.removeAllViews();
					contentLayout.addView(calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					calendarView.refreshFortuneTelling();
				}
			}
			// A non-empty "City" extra selects that city in the weather page; null or empty is
			// ignored.
			String city = intent.getStringExtra("City");
			if (!TextUtils.isEmpty(city)) {
				weatherView.selectCity(city);
			}
		}
	}

	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationReceiver(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setIgnoreKillProcess(false);
		locationClient.setLocOption(option);
		// After start, location results go to the LocationReceiver registered above.
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in initLocation, then stops the client.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A back press while the date popup shows only dismisses it and consumes the event.
			if (null != calendarView.getDatePopup() && calendarView.getDatePopup().isShowing()) {
				calendarView.getDatePopup().dismiss();
				return true;
			}
			// lastBackPressTime starts at 0, so the first press always shows the tip. Example:
			// presses at 0 ms and 1500 ms: the first shows the tip, the second falls through to
			// default handling.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.showToast(this, R.string.exit_app_tip);
				lastBackPressTime = System.currentTimeMillis();

				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Time in milliseconds of the last back press that showed the exit tip.
	 */
	private long lastBackPressTime;

	private void initAnalytics() {
		// Sets up analytics with the app key and the channel read from AppInitializer.
		Analytics.init(new AnalyticsConfig(this, com.britedor.weather.analytics.AnalyticsConfig.appKey, AppInitializer.getChannel(getApplicationContext())));
		Analytics.setDebugMode(true);
	}
}
