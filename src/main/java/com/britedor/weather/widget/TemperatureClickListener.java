/*
 * Forwards a tap on the temperature to the weather icon, so both launch the main screen the same
 * way.
 */
package com.britedor.weather.widget;

import android.view.View;

/**
 * 当点击温度就启动APP
 */
class TemperatureClickListener implements View.OnClickListener{

	final WeatherWidgetView widgetView;
	
	TemperatureClickListener(WeatherWidgetView view){
		this.widgetView=view;
	}
	
	@Override
	public void onClick(View view) {
		widgetView.weatherIconView.performClick();
	}
	
}
