/*
 * Home-screen widget provider that ties the widget's lifetime to WeatherTimerService and draws it
 * through WeatherTimerService.updateWidget. Enabling starts the service and draws at once, each
 * update redraws, and disabling stops the service.
 */
package com.britedor.weather.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WeatherWidgetProvider extends AppWidgetProvider{
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
		// onDisabled runs when the last instance is removed, so the minute timer stops with it.
		context.stopService(new Intent(context, WeatherTimerService.class));
		super.onDisabled(context);
	}
	
	@Override
	public void onEnabled(Context context) {
		// onEnabled runs only when the first instance is added; the widget is drawn here directly
		// as well as by the service's ticks.
		context.startService(new Intent(context, WeatherTimerService.class));
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget_view);
		WeatherTimerService.updateWidget(context, views);
		ComponentName componentName = new ComponentName(context, WeatherWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		appWidgetManager.updateAppWidget(componentName, views);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget_view);
		WeatherTimerService.updateWidget(context, views);
		// Updating by ComponentName redraws every instance of this provider, not only those in
		// appWidgetIds.
		ComponentName componentName = new ComponentName(context, WeatherWidgetProvider.class);
		appWidgetManager.updateAppWidget(componentName, views);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
