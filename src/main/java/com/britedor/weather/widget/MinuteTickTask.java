/*
 * Redraws the home-screen widget clock when the minute changes. WeatherTimerService runs this task
 * every 3 seconds and owns lastMinute, which the task reads and updates.
 */
package com.britedor.weather.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 让时间每分钟刷新
 *
 */
final class MinuteTickTask extends TimerTask
{
	final WeatherTimerService service;
	Calendar calendar = Calendar.getInstance();

	MinuteTickTask(WeatherTimerService weatherTimerService) {this.service=weatherTimerService;}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void run()
	{
		calendar.setTimeInMillis(System.currentTimeMillis());
		int minute = calendar.get(Calendar.MINUTE);
		// lastMinute starts at -1, so the first run always draws; after that it draws once per new
		// minute, for example going from 10:04 to 10:05.
		if(minute != service.lastMinute) {
			RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.weather_widget_view);
			WeatherTimerService.updateWidget(service, views);
			ComponentName componentName = new ComponentName(service, WeatherWidgetProvider.class);
			AppWidgetManager.getInstance(service).updateAppWidget(componentName, views);
			service.lastMinute = minute;
		}
	}
}
