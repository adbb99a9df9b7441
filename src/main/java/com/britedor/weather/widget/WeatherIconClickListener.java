/*
 * Opens WeatherMainActivity with no tab extra when the weather icon is tapped;
 * TemperatureClickListener forwards temperature taps here.
 */
package com.britedor.weather.widget;

import android.content.Intent;
import android.view.View;

import com.britedor.weather.activity.WeatherMainActivity;

/**
 * 当点击天气图标就启动APP
 */
class WeatherIconClickListener implements View.OnClickListener{

	final WeatherWidgetView widgetView;
	
	WeatherIconClickListener(WeatherWidgetView view){
		this.widgetView=view;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(widgetView.context, WeatherMainActivity.class);
		widgetView.context.startActivity(intent);
	}
	
}
