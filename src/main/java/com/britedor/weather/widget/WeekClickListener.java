/*
 * Treats a tap on the weekday as a tap on the time block, so it opens the same screen.
 */
package com.britedor.weather.widget;

import android.view.View;

/**
 * 当点击周几就启动APP
 */
class WeekClickListener implements View.OnClickListener{

	final WeatherWidgetView widgetView;
	
	WeekClickListener(WeatherWidgetView view){
		this.widgetView=view;
	}
	
	@Override
	public void onClick(View view) {
		widgetView.timeLayout.performClick();
	}
	
}
