/*
 * Draws the current time as four digit images, the weekday and date, and the cached weather of the
 * auto-located city. Construction inflates the layout, binds click listeners, fills everything
 * once through refresh and starts a location client. While attached, one TimeChangeReceiver is
 * registered for system time broadcasts and for the in-process city-update broadcast that
 * WeatherLoadTask sends. Detaching stops location and removes both registrations.
 */
package com.britedor.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.LocationReceiver;
import com.britedor.weather.util.ThreadPoolUtils;
import com.britedor.weather.util.WeatherResUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherWidgetView extends LinearLayout{

	/**
	 * Digit images for HH:mm, in order hour tens, hour units, minute tens and minute units.
	 */
	private ImageView hour1View;
	private ImageView hour2View;
	private ImageView minute1View;
	private ImageView minute2View;
	private TextView dateView;
	private TextView weekView;
	
	ImageView weatherIconView;
	public TextView temperatureView;
	LinearLayout timeLayout;
	
	Context context;
	
	Handler handler=new Handler();

	/**
	 * Created in startLocation and set back to null on detach; onAttachedToWindow treats null as
	 * the signal to start location again.
	 */
	public LocationClient locationClient = null;   
	
	public BDLocationListener locationListener = null;  
	
	public WeatherWidgetView(Context context,AttributeSet attrs) {
		super(context);
		this.context=context;
		initViews();
	}
	
	public WeatherWidgetView(Context context) {
		super(context);
		this.context=context;
		initViews();
	}
	
	/**
	 * The views must be found before bindClicks and refresh use them, so this order cannot change.
	 */
	private void initViews(){
		addView(LayoutInflater.from(context).inflate(R.layout.weather_widget_view,null)
				, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		timeLayout = (LinearLayout) findViewById(R.id.weather_widget_time);
		hour1View = (ImageView) findViewById(R.id.weather_widget_time_hour1);
		hour2View = (ImageView) findViewById(R.id.weather_widget_time_hour2);
		minute1View = (ImageView) findViewById(R.id.weather_widget_time_minute1);
		minute2View = (ImageView) findViewById(R.id.weather_widget_time_minute2);
		dateView = (TextView) findViewById(R.id.weather_widget_date);
		weekView = (TextView) findViewById(R.id.weather_widget_week);
		// With mode 2 the weekday view is hidden, and refresh appends the weekday to the date text
		// instead.
		if(AppInitializer.getMode()==2){
			weekView.setVisibility(GONE);
		}
		weatherIconView = (ImageView) findViewById(R.id.weather_widget_weather_img);
		temperatureView = (TextView) findViewById(R.id.weather_widget_weather_temperature);
		
		bindClicks();
		
		refresh();
		
		startLocation();
	}
	
	/**
	 * 开始定位
	 */
	private void startLocation(){
		locationClient = new LocationClient(getContext());
		locationListener= new LocationReceiver(getContext());
		locationClient.registerLocationListener( locationListener );
		LocationClientOption option = new LocationClientOption();
		// Requests address results and enables GPS; fixes go to the LocationReceiver registered
		// above.
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setIgnoreKillProcess(false);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	/**
	 * 获取城市天气
	 * @param context
	 * @param city
	 */
	public void loadWeather(Context context, final String city){
		// Returns at once; the fetch, save and broadcast run on a pool thread in WeatherLoadTask.
		ThreadPoolUtils.execute(new WeatherLoadTask(this,context,city));
	}
	
	public void refresh(){
		Date curhour = new Date(System.currentTimeMillis());
		// HH:mm always yields five characters with the colon at index 2, so indexes 0, 1, 3 and 4
		// are the digits; for 09:45 the images are 0, 9, 4 and 5.
		String timeText = new SimpleDateFormat("HH:mm").format(curhour);
		hour1View.setImageDrawable((DigitDrawables.getDrawable(getContext(), timeText.substring(0, 1))));
		hour2View.setImageDrawable((DigitDrawables.getDrawable(getContext(), timeText.substring(1, 2))));
		minute1View.setImageDrawable((DigitDrawables.getDrawable(getContext(), timeText.substring(3, 4))));
		minute2View.setImageDrawable((DigitDrawables.getDrawable(getContext(), timeText.substring(4, 5))));
		
		Calendar calendar = Calendar.getInstance();
		String todayWeek = "";
		
		// All seven DAY_OF_WEEK values are covered, so todayWeek always ends up as one of the
		// string resources.
		switch (calendar.get(Calendar.DAY_OF_WEEK))
		{
            case Calendar.SUNDAY:
            	todayWeek = getContext().getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
            	todayWeek = getContext().getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
            	todayWeek = getContext().getString(R.string.tuesday);
            break;
            case Calendar.WEDNESDAY:
            	todayWeek = getContext().getString(R.string.wednesday);
            break;
            case Calendar.THURSDAY:
            	todayWeek = getContext().getString(R.string.thursday);
            	break;
            case Calendar.FRIDAY:
            	todayWeek = getContext().getString(R.string.friday);
            	break;
            case Calendar.SATURDAY:
            	todayWeek = getContext().getString(R.string.saturday);
            	break;
        }
		weekView.setText(todayWeek);
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		if(AppInitializer.getMode()==2){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateView.getLayoutParams();
			// setMargins takes pixels, so the 23 is not scaled by screen density.
			params.setMargins(23, 0, 0, 0);
			dateView.setLayoutParams(params);
			String todayMonth="";
			// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; the mode 2 text puts the
			// day first, for example 5 Mar followed by the weekday.
			switch (calendar.get(Calendar.MONTH)+1) {
			case 1: todayMonth = "Jan"; break;
			case 2: todayMonth = "Feb"; break;
			case 3: todayMonth = "Mar"; break;
			case 4: todayMonth = "Apr"; break;
			case 5: todayMonth = "May"; break;
			case 6: todayMonth = "Jun"; break;
			case 7: todayMonth = "Jul"; break;
			case 8: todayMonth = "Aug"; break;
			case 9: todayMonth = "Sept"; break;
			case 10: todayMonth = "Oct"; break;
			case 11: todayMonth = "Nov"; break;
			case 12: todayMonth = "Dec"; break;
			}
			dateView.setText(calendar.get(Calendar.DATE)+" "+todayMonth+" "+todayWeek);
		}else{
			// The integer addition runs before string concatenation, so in October MONTH 9 becomes
			// 10 and the text reads 10月5日.
			dateView.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日");
		}
		
		//当前自动定位的城市
		String city=AppPreferences.getInstance(context).getAutoLocation();
		// Only the auto-located city's weather is shown; with no cached entry the icon and
		// temperature keep whatever they showed before.
		WeatherCache weatherCache = WeatherDataStore.getInstance(context).findByCity(city);
		if(weatherCache != null) {
			WeatherInfo weatherInfo = weatherCache.getWeatherInfo();
			weatherIconView.setImageDrawable((WeatherResUtils.getWeatherIcon(context, weatherInfo.weatherType)));
			if(AppInitializer.getMode()==2){
				// Weather state 1 shows temperatureF in Fahrenheit; any other state, and every
				// other mode, shows Celsius.
				if(AppPreferences.getInstance(getContext()).getWeatherState()==1){
					temperatureView.setText(weatherInfo.temperatureF+" ℉");
				}else{
					temperatureView.setText(weatherInfo.temperature+" ℃");
				}
			}else{
				temperatureView.setText(weatherInfo.temperature+" ℃");
			}
		}
	}
	
	private void bindClicks() {
		timeLayout.setOnClickListener(new TimeClickListener(this));
		dateView.setOnClickListener(new DateClickListener(this));
		weekView.setOnClickListener(new WeekClickListener(this));
		weatherIconView.setOnClickListener(new WeatherIconClickListener(this));
		temperatureView.setOnClickListener(new TemperatureClickListener(this));
	}

	private TimeChangeReceiver timeReceiver;
	
	/**
	 * 注册时间广播
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor has already started location, so this only restarts it after a detach
		// cleared the client.
		if(locationClient == null) {
			startLocation();
		}
		// The same receiver is registered twice: with LocalBroadcastManager for CITY_UPDATE_ACTION
		// and with the Context for time zone, time tick and time changes; an exception from either
		// is only printed.
		if(timeReceiver == null) {
			timeReceiver = new TimeChangeReceiver(this);
			IntentFilter timeFilter = new IntentFilter();
			timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			timeFilter.addAction(Intent.ACTION_TIME_TICK);
			timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
			try {
				LocalBroadcastManager.getInstance(getContext()).registerReceiver(timeReceiver, new IntentFilter(WeatherUpdater.CITY_UPDATE_ACTION));
				getContext().registerReceiver(timeReceiver, timeFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 取消时间广播
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the listener before stopping, then nulls both fields so a later attach builds a
		// fresh client.
		if(locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			locationClient = null;
			locationListener = null;
		}
		if(timeReceiver != null) {
			try {
				// Both registrations are removed in one try, and the receiver field is cleared in
				// every case so the next attach registers again.
				LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(timeReceiver);
				getContext().unregisterReceiver(timeReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			timeReceiver = null;
		}
	}
}
