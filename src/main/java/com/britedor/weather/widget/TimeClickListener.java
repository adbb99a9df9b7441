/*
 * Opens WeatherMainActivity with extra "tab" set to 2 when the clock is tapped; date and weekday
 * taps also arrive here through performClick.
 */
package com.britedor.weather.widget;

import android.content.Intent;
import android.view.View;

import com.britedor.weather.activity.WeatherMainActivity;

/**
 * 当点击时间就启动APP
 */
class TimeClickListener implements View.OnClickListener{

	final WeatherWidgetView widgetView;
	
	TimeClickListener(WeatherWidgetView view){
		this.widgetView=view;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(widgetView.context, WeatherMainActivity.class);
		intent.putExtra("tab", 2);
		widgetView.context.startActivity(intent);
	}
	
}
