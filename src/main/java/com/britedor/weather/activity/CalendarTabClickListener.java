/*
 * Swaps the activity's content area to the shared calendar view, refreshes its fortune-telling
 * panel, and logs an analytics event on each tab click.
 */
package com.britedor.weather.activity;

import android.view.View;
import android.view.ViewGroup;

import com.analytics.core.Analytics;

class CalendarTabClickListener implements View.OnClickListener {
	final WeatherMainActivity activity;

	CalendarTabClickListener(WeatherMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Clearing first keeps one page in the content area; the same calendar view built in
		// initViews is attached again each time.
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(activity.calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		activity.calendarView.refreshFortuneTelling();
		Analytics.onEvent(activity, "10000106");
	}
}
