/*
 * Service that keeps the home-screen widget clock current and builds the widget's RemoteViews
 * content. onCreate starts a Timer that runs MinuteTickTask at once and then every 3 seconds; the
 * task redraws only when the minute differs from lastMinute. updateWidget is static and is shared
 * with WeatherWidgetProvider. It fills a RemoteViews from the clock, the calendar and the
 * auto-located city's cached weather, then attaches the tap intents.
 */
package com.britedor.weather.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.WeatherResUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class WeatherTimerService extends Service {

	private Timer timer;
	/**
	 * The last minute drawn by MinuteTickTask; -1 matches no real minute, so the first tick always
	 * draws.
	 */
	int lastMinute = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		//每3秒检查一次分钟是否变化
		timer.schedule(new MinuteTickTask(this), 0, 3 * 1000);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops further ticks and ends the timer's thread, which would otherwise
		// outlive the service.
		timer.cancel();
		timer = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	public static void updateWidget(Context context, RemoteViews views) {
		Date curr = new Date(System.currentTimeMillis());
		// For example, 09:05 gives "09:05": characters 0, 1, 3 and 4 choose the four digit
		// bitmaps, and the colon at index 2 is skipped.
		String timeText = new SimpleDateFormat("HH:mm").format(curr);
		views.setImageViewBitmap(R.id.weather_widget_time_hour1, ((BitmapDrawable) DigitDrawables.getDrawable(context, timeText.substring(0, 1))).getBitmap());
		views.setImageViewBitmap(R.id.weather_widget_time_hour2, ((BitmapDrawable) DigitDrawables.getDrawable(context, timeText.substring(1, 2))).getBitmap());
		views.setImageViewBitmap(R.id.weather_widget_time_minute1, ((BitmapDrawable) DigitDrawables.getDrawable(context, timeText.substring(3, 4))).getBitmap());
		views.setImageViewBitmap(R.id.weather_widget_time_minute2, ((BitmapDrawable) DigitDrawables.getDrawable(context, timeText.substring(4, 5))).getBitmap());
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH counts from 0, so 7 March gives 2 + 1 and shows "3月7日".
		String dateText = cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DATE) + "日";
		views.setTextViewText(R.id.weather_widget_date, dateText);
		
		int day = cal.get(Calendar.DAY_OF_WEEK);
		switch(day) {
		case Calendar.SUNDAY:
			dateText = context.getString(R.string.sunday);
			break;
		case Calendar.MONDAY:
			dateText = context.getString(R.string.monday);
			break;
		case Calendar.TUESDAY:
			dateText = context.getString(R.string.tuesday);
			break;
		case Calendar.WEDNESDAY:
			dateText = context.getString(R.string.wednesday);
			break;
		case Calendar.THURSDAY:
			dateText = context.getString(R.string.thursday);
			break;
		case Calendar.FRIDAY:
			dateText = context.getString(R.string.friday);
			break;
		case Calendar.SATURDAY:
			dateText = context.getString(R.string.saturday);
			break;
		// DAY_OF_WEEK is always 1 to 7, so this branch is never reached in practice.
		default:
			dateText = "";
		break;
		}
		views.setTextViewText(R.id.weather_widget_week, dateText);
		
		String city = AppPreferences.getInstance(context).getAutoLocation();
		WeatherCache weatherCache = WeatherDataStore.getInstance(context).findByCity(city);
		// With no cached weather, the icon and temperature keep the layout's defaults, because
		// views is built fresh for each call.
		if(weatherCache != null) {
			WeatherInfo weatherInfo = weatherCache.getWeatherInfo();
			BitmapDrawable weatherimg = (BitmapDrawable) WeatherResUtils.getWeatherIcon(context, weatherInfo.weatherType);
			views.setImageViewBitmap(R.id.weather_widget_weather_img, weatherimg.getBitmap());
			views.setTextViewText(R.id.weather_widget_weather_temperature, weatherInfo.temperature + "°");
		}
		
		Intent intent = new Intent();
		intent.setClass(context, WeatherMainActivity.class);
		intent.putExtra("tab", 1);
		// One PendingIntent, which opens tab 1, serves the time, date, weekday and weather areas
		// alike.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.weather_widget_time, pendingIntent);
		views.setOnClickPendingIntent(R.id.weather_widget_date, pendingIntent);
		views.setOnClickPendingIntent(R.id.weather_widget_week, pendingIntent);
		views.setOnClickPendingIntent(R.id.weather_widget_weather_layout, pendingIntent);
	}
	
}
