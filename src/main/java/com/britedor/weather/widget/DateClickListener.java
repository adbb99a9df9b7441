/*
 * Treats a tap on the date as a tap on the time block, so it opens the same screen.
 */
package com.britedor.weather.widget;

import android.view.View;

/**
 * 当点击日期就启动APP
 */
class DateClickListener implements View.OnClickListener{

	final WeatherWidgetView widgetView;
	
	DateClickListener(WeatherWidgetView view){
		this.widgetView=view;
	}
	
	@Override
	public void onClick(View view) {
		widgetView.timeLayout.performClick();
	}
	
}
