/*
 * When the tab's city name is tapped, opens the city management screen in a new task, finishes the
 * activity hosting the tab and logs an analytics event. tab.getContext() must be an Activity, or
 * the cast fails.
 */
package com.britedor.weather.viewpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.analytics.core.Analytics;
import com.britedor.weather.activity.citymanger.WeacherCityMangerActivity;

/**
 * 点击城市切换
 *
 */
class CityClickListener implements View.OnClickListener {

	final ViewPagerTab tab;
	
	CityClickListener(ViewPagerTab tab){
		this.tab=tab;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent=new Intent();
		intent.setClass(tab.getContext(), WeacherCityMangerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		tab.getContext().startActivity(intent);
		((Activity)tab.getContext()).finish();
		
		Analytics.onEvent(tab.getContext(), "10000104");
	}

}
