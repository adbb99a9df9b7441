/*
 * The activity fills a text view with the located city and a list with the user's cities, then
 * keeps them current in two ways. It rereads both from AppPreferences on every onResume, and it
 * listens for local city-update broadcasts through a receiver. Click, long-click and button
 * listeners each receive this activity, so they can call back into it.
 */
package com.britedor.weather.activity.citymanger;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.analytics.HiActivity;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.widget.R;

/**
 * 城市管理：上方是自动定位的城市，下面是用户添加的城市列表。点城市打开它的天气，长按删除，底部按钮添加。
 */
public class WeacherCityMangerActivity extends HiActivity {

	// 列表项为城市名
	BaseAdapter cityAdapter;

	Handler handler = new Handler();

	private ListView cityList;

	private TextView locationCityView;

	/**
	 * The receiver is kept in a field so that onDestroy unregisters the same instance that
	 * onCreate registered.
	 */
	private WeatherUpdateReceiver weatherReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_city_manger_activity);

		locationCityView = (TextView) findViewById(R.id.city_manger_now_location_city);
		findViewById(R.id.city_manger_location_city).setOnClickListener(new WeatherMainOpenListener(this));
		findViewById(R.id.add_btn).setOnClickListener(new AddCityClickListener(this));

		cityList = (ListView) findViewById(R.id.city_manger_city_liatview);
		// The field is declared as BaseAdapter, but loadCities casts it to CityMangerAdapter, so
		// any other adapter assigned here would throw a ClassCastException there.
		cityAdapter = new CityMangerAdapter(this);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		cityList.setOnItemLongClickListener(new CityRemoveListener(this));

		// The receiver is registered on LocalBroadcastManager, so only broadcasts sent through
		// that manager inside this process reach it.
		weatherReceiver = new WeatherUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(WeatherUpdater.CITY_UPDATE_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(weatherReceiver, filter);
	}

	/**
	 * 从选择城市页面返回时重新读取城市
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadCities();
	}

	@Override
	protected void onDestroy() {
		// This is paired with the registration in onCreate. Without it, the manager would keep a
		// reference to the receiver and to this activity after it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(weatherReceiver);
		super.onDestroy();
	}

	/**
	 * Both values are read fresh from AppPreferences on each call. Because onResume follows
	 * onCreate, this call also does the first fill of the view and the list.
	 */
	final void loadCities() {
		locationCityView.setText(AppPreferences.getInstance(this).getAutoLocation());
		((CityMangerAdapter) cityAdapter).setCities(AppPreferences.getInstance(this).getUserCities());
	}
}
