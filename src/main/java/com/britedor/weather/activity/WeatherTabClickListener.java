/*
 * Swaps the activity's content area back to the shared weather view and logs an analytics event;
 * unlike the calendar tab, it triggers no refresh.
 */
package com.britedor.weather.activity;

import android.view.View;
import android.view.ViewGroup;

import com.analytics.core.Analytics;

class WeatherTabClickListener implements View.OnClickListener {
	final WeatherMainActivity activity;

	WeatherTabClickListener(WeatherMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(activity.weatherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Analytics.onEvent(activity, "10000105");
	}
}
