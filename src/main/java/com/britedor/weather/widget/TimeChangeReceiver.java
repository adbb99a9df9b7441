/*
 * Handles the time, timezone and city-update broadcasts that WeatherWidgetView registers for. It
 * posts a view refresh through the view's handler and requests a push fetch. It refreshes all
 * cities once the auto-located city's cached weather is six hours old.
 */
package com.britedor.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minodex.kitset.util.LogUtils;
import com.britedor.weather.activity.weather.WeatherUpdater;
import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.push.PushManager;
import com.britedor.weather.settings.AppPreferences;

/**
 * 时间变化时刷新界面,天气超过6小时则刷新天气
 *
 */
class TimeChangeReceiver extends BroadcastReceiver{

	final WeatherWidgetView widgetView;
	
	TimeChangeReceiver(WeatherWidgetView widgetView){this.widgetView=widgetView;}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.log("==========");
		// Posting runs refresh on the thread whose looper the handler was created on, not inside
		// onReceive.
		widgetView.handler.post(new RefreshRunnable(this));
		//请求推送
		PushManager.getInstance().fetch(context, true);
		//当前自动定位的城市
		WeatherCache weatherCache = WeatherDataStore.getInstance(context).findByCity(AppPreferences.getInstance(widgetView.context).getAutoLocation());
		//判断当前天气是否为6小时以前的天气,是就刷新
		if(weatherCache!=null){
			long newTime = System.currentTimeMillis();
			// getTime must hold epoch milliseconds as a decimal string; Long.parseLong throws on
			// anything else.
			long tiem=Long.parseLong(weatherCache.getTime());
			// 6*3600*1000 is 21,600,000 ms, which fits in an int.
			if((newTime-tiem)>=6*3600*1000){
				WeatherUpdater.refreshAllCities(widgetView.context);
			}
		}
	}
	
}
