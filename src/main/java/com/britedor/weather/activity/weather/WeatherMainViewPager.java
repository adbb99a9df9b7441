/*
 * One city's weather page. It loads that city's WeatherCache from WeatherDataStore, or uses one
 * passed in, and fills the current conditions, the seven-day adapter and the hourly adapter,
 * showing placeholders when no cache exists. A handler message 110 is scheduled four seconds after
 * construction and again after each attach that finds none pending. Attaching also registers a
 * local receiver for city-update broadcasts and re-binds; detaching cancels message 110 and
 * unregisters. The temperature fields shown depend on the weather-state preference and the static
 * displayMode, which all pages share.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.activity.citymanger.HorizontalListView;
import com.britedor.weather.data.DailyWeather;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.WeatherResUtils;
import com.britedor.weather.widget.R;
import com.britedor.weather.widget.WeatherWidgetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherMainViewPager extends LinearLayout {

	String cityName;
	/**
	 * Last cache bound by bindWeather. It stays null when the store has nothing for this city, and
	 * reloadWeather dereferences it without a check.
	 */
	WeatherCache weatherTable;

	/**
	 * The handler is built on the constructing thread, and its messages are handled by
	 * WeatherRefreshHandler with this page.
	 */
	Handler handler = new Handler(new WeatherRefreshHandler(this));

	private LinearLayout backgroundLayout;
	private TextView updateTimeView;
	TextView bigTemperatureView;
	private TextView highTempView;
	private TextView lowTempView;
	private TextView weatherRegimeView;
	private LinearLayout nowInfoLayout;
	private TextView weather24View;
	private TextView humidityView;
	private TextView windForceView;
	private LinearLayout humidityLayout;
	private LinearLayout windForceLayout;
	private LinearLayout ultravioletLayout;
	private TextView ultravioletView;

	private TextView airConditionView;
	private TextView pm25View;
	private HorizontalListView sevenDayList;
	HorizontalListView hourlyList;
	ImageView arrowView;
	ImageView baiduDockButton;

	private WeatherForecastAdapter dailyAdapter;
	private HourWeatherAdapter hourlyAdapter;
	
	private WeatherUpdateReceiver weatherReceiver;

	// 大温度的显示模式
	public static int displayMode = 1;

	public WeatherMainViewPager(Context context, String cityName ) {
		super(context);
		this.cityName = cityName;
		initViews();
		refresh();
		// The first refresh message fires 4000 ms after construction unless a detach removes it
		// first.
		handler.sendEmptyMessageDelayed(110, 4000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check makes repeated attach calls register only once. Detach clears the field,
		// so a later attach registers again.
		if(weatherReceiver ==null){
			weatherReceiver = new WeatherUpdateReceiver(this) ;
			IntentFilter filter = new IntentFilter() ;
			filter.addAction(WeatherUpdater.CITY_UPDATE_ACTION) ; 
			// A failed registration is only logged, and the field remains set, so there is no
			// retry until the next detach.
			try{
				LocalBroadcastManager.getInstance(getContext()).registerReceiver(weatherReceiver, filter) ;
			}catch(Exception ex){
				ex.printStackTrace() ;
			}
			// Re-binds from the store on each fresh attach, picking up data written while the page
			// was detached.
			refresh();
			// The constructor may already have queued message 110; this avoids stacking a second
			// one when the page attaches within four seconds.
			if (!handler.hasMessages(110)) {
				handler.sendEmptyMessageDelayed(110, 4000);
			}
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The message is removed first so that a detached page's pending refresh can't fire; the
		// next attach schedules it again.
		handler.removeMessages(110);
		if(weatherReceiver!=null){
			 try{
				 LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(weatherReceiver) ;
			 }catch(Exception ex){
				 ex.printStackTrace() ;
			 }
			 weatherReceiver = null;
		}

	}

	private void initViews() {
		View view = View.inflate(getContext(), R.layout.weather_main_view_layout, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		backgroundLayout = (LinearLayout) findViewById(R.id.weather_main_view_bg);
		updateTimeView = (TextView) findViewById(R.id.weather_main_view_updata_time);
		bigTemperatureView = (TextView) findViewById(R.id.weather_main_view_big_temperature);
		// The net effect is a non-focusable view. setOnClickListener at the end of this method
		// still makes it clickable.
		bigTemperatureView.setFocusable(true);
		bigTemperatureView.setFocusable(false);
		highTempView = (TextView) findViewById(R.id.weather_main_view_highest_temperature);
		lowTempView = (TextView) findViewById(R.id.weather_main_view_lowest_temperature);
		weatherRegimeView = (TextView) findViewById(R.id.weather_main_view_weather_regime);
		nowInfoLayout = (LinearLayout) findViewById(R.id.weather_main_view_now_day_info_layout);
		weather24View = (TextView) findViewById(R.id.weather_main_view_weather_24);
		humidityView = (TextView) findViewById(R.id.weather_main_view_humidity);
		windForceView = (TextView) findViewById(R.id.weather_main_view_wind_force);
		humidityLayout = (LinearLayout) findViewById(R.id.weather_main_view_humidity_layout);
		windForceLayout = (LinearLayout) findViewById(R.id.weather_main_view_wind_force_layout);
		ultravioletView = (TextView) findViewById(R.id.weather_main_view_ultraviolet_rays);
		ultravioletLayout = (LinearLayout) findViewById(R.id.weather_main_view_ultraviolet_rays_layout);
		airConditionView = (TextView) findViewById(R.id.weather_main_view_air_conditions_text);
		pm25View = (TextView) findViewById(R.id.weather_main_view_pm25_text);
		sevenDayList = (HorizontalListView) findViewById(R.id.weather_main_view_seven_day_weather);
		dailyAdapter = new WeatherForecastAdapter(getContext());
		sevenDayList.setAdapter(dailyAdapter);
		hourlyList = (HorizontalListView) findViewById(R.id.weather_main_view_weather_hour_weather_Listview);
		arrowView = (ImageView) findViewById(R.id.weather_main_view_weather_arrow);
		hourlyAdapter = new HourWeatherAdapter(getContext());
		hourlyList.setAdapter(hourlyAdapter);
		baiduDockButton = (ImageView)findViewById(R.id.weather_main_view_weather_baidu_dock_btn) ;
		// Mode 2 hides the dock button, but the click listener below is attached in every mode.
		if (AppInitializer.getMode() == 2) {
			baiduDockButton.setVisibility(View.GONE);
		}
		sevenDayList.setOnItemClickListener(new ForecastItemClickListener(this)) ;
		baiduDockButton.setOnClickListener(new OpenUrlClickListener(this)) ;
		bigTemperatureView.setOnClickListener(new UnitToggleListener(this)) ;
	}

	/**
	 * A null argument makes bindWeather reload this page's city from the store.
	 */
	public void refresh() {
		bindWeather(null);
	}

	/**
	 * Requires weatherTable to be set. A cache without WeatherInfo is deleted and retried via
	 * message 110, as in bindWeather. State 1 shows the Fahrenheit fields and state 2 the Celsius
	 * fields; any other state leaves the texts unchanged. The widget always loads the auto-located
	 * city, whatever city this page shows.
	 */
	public void reloadWeather() {
		WeatherInfo weatherBean = weatherTable.getWeatherInfo();
		if (weatherBean == null) {
			WeatherDataStore.getInstance(getContext()).delete(weatherTable);
			handler.sendEmptyMessageDelayed(110, 4000);
		} else {
			//update widgetview
			WeatherWidgetView weatherWidget = new  WeatherWidgetView(getContext());
			if(AppPreferences.getInstance(getContext()).getWeatherState()==1){
				bigTemperatureView.setText(weatherBean.temperatureF);
				highTempView.setText(weatherBean.maxTemperatureF + "°↑");
				lowTempView.setText(weatherBean.minTemperatureF + "°↓");
				new WeatherWidgetView(getContext()).temperatureView.setText(weatherBean.temperatureF);
			}else if(AppPreferences.getInstance(getContext()).getWeatherState()==2){
				bigTemperatureView.setText(weatherBean.temperature);
				highTempView.setText(weatherBean.maxTemperature + "°↑");
				lowTempView.setText(weatherBean.minTemperature + "°↓");
				new WeatherWidgetView(getContext()).temperatureView.setText(weatherBean.temperature);
			}
			String loc = AppPreferences.getInstance(getContext()).getAutoLocation();
			weatherWidget.loadWeather(getContext(), loc);
		}
	}

	public void bindWeather(WeatherCache weatherBean) {
		// The font is applied before any branch, so the placeholder "?" uses the same typeface as
		// real data.
		bigTemperatureView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf"));
		// A passed cache is used as is, without a store lookup; otherwise the store is searched by
		// cityName.
		if (weatherBean == null) {
			weatherTable = WeatherDataStore.getInstance(getContext()).findByCity(cityName);
		} else {
			weatherTable = weatherBean;
		}
		// 数据库中没有时显示占位数据
		if (weatherTable == null) {
			// Seven placeholder days with "?" week and date. The current time is passed as a
			// millisecond string, the same form getTime supplies on the normal path.
			List nowWeathers = new ArrayList<DailyWeather>();
			for (int i = 0; i < 7; i++) {
				DailyWeather tWeather = new DailyWeather();
				tWeather.week = "?";
				tWeather.date = "?";
				nowWeathers.add(tWeather);
			}
			bigTemperatureView.setText("?");
			dailyAdapter.updateData(nowWeathers, "" + System.currentTimeMillis());

		} else {

			// Produces a two-digit month-day and 24-hour time, followed by the localized update
			// label. getTime must be a millisecond string for parseLong.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			WeatherInfo weatherInfo = weatherTable.getWeatherInfo();
			// A cache without parsed info is deleted and retried in four seconds. The views keep
			// whatever they showed before.
			if(weatherInfo==null){
				WeatherDataStore.getInstance(getContext()).delete(weatherTable);
				handler.sendEmptyMessageDelayed(110, 4000);
			}else{
				backgroundLayout.setBackgroundDrawable(WeatherResUtils.getWeatherBackground(getContext(),
						weatherInfo.weatherType));
				String updateTime = sdf.format(new Date(Long.parseLong(weatherTable.getTime()))) + " "
						+ getContext().getString(R.string.update);
				updateTimeView.setText(updateTime);

				// State 1 uses the Fahrenheit fields, and every other state uses Celsius. In
				// reloadWeather, by contrast, only state 2 selects Celsius.
				if(AppPreferences.getInstance(getContext()).getWeatherState()==1){
					// Emptiness is judged on the Celsius field in both branches, including when
					// the Fahrenheit value is the one displayed.
					if (TextUtils.isEmpty(weatherInfo.temperature) || "null".equals(weatherInfo.temperature)) {
						bigTemperatureView.setText("?");
					} else {
						// displayMode is static, so a change affects every page on its next bind.
						// Any value other than 1 shows the literal text "1".
						if (displayMode == 1) {
							bigTemperatureView.setText(weatherInfo.temperatureF);
							bigTemperatureView.setText(weatherInfo.temperatureF);
						} else {
							bigTemperatureView.setText("1");
						}
					}
					highTempView.setText(weatherInfo.maxTemperatureF + "°↑");
					lowTempView.setText(weatherInfo.minTemperatureF + "°↓");
				}else{
					if (TextUtils.isEmpty(weatherInfo.temperature) || "null".equals(weatherInfo.temperature)) {
						bigTemperatureView.setText("?");
					} else {
						if (displayMode == 1) {
							// The second setText overwrites the first, so the Celsius value is
							// what appears.
							bigTemperatureView.setText(weatherInfo.temperatureF);
							bigTemperatureView.setText(weatherInfo.temperature);
						} else {
							bigTemperatureView.setText("1");
						}
					}
					highTempView.setText(weatherInfo.maxTemperature + "°↑");
					lowTempView.setText(weatherInfo.minTemperature + "°↓");
				}

				humidityView.setText(weatherInfo.humidity);
				windForceView.setText(weatherInfo.windPower);
				weatherRegimeView.setText(WeatherResUtils.getWeatherText(getContext(), weatherInfo.weatherType));
				airConditionView.setText(WeatherResUtils.getAirQualityText(getContext(), weatherInfo.airQuality));
				pm25View.setText(weatherInfo.pm25);

				// The forecast adapter receives the cache time string in the same form used on the
				// placeholder path.
				dailyAdapter.updateData(weatherInfo.sevenDayWeather, weatherTable.getTime());

				// setItems copies the list, so hourWeather must not be null.
				hourlyAdapter.setItems(weatherInfo.hourWeather);
				// Mode 2 hides the regime text, the arrow and the UV row, shows the weather text
				// in weather24View, and gives humidity and wind weights 1 and 2.
				if (AppInitializer.getMode() == 2) {
					weatherRegimeView.setVisibility(View.GONE);
					arrowView.setVisibility(View.GONE);
					weather24View.setText(WeatherResUtils.getWeatherText(getContext(), weatherInfo.weatherType));
					weather24View.setPadding(0, 0, 10, 0);
					ultravioletLayout.setVisibility(View.GONE);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, 1);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, 2);
					humidityLayout.setLayoutParams(params);
					windForceLayout.setLayoutParams(params1);
				} else {
					// Each bind installs a new listener, replacing the previous one. Mode 2 never
					// installs it.
					nowInfoLayout.setOnClickListener(new ExpandToggleListener(this));
					if (!TextUtils.isEmpty(weatherInfo.ultravioletRays)) {
						ultravioletView.setText(weatherInfo.ultravioletRays);
					} else {
						// An empty UV value falls back to the fixed text 中等.
						ultravioletView.setText("中等");
					}
				}
			}


		}
	}

	/**
	 * Only VISIBLE counts, so INVISIBLE and GONE both return false. WeatherMainView uses this to
	 * decide where touches go.
	 */
	public boolean isHourlyVisible() {
		return hourlyList.getVisibility() == View.VISIBLE;
	}
}
