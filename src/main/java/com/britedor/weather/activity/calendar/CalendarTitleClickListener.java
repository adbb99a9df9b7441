/*
 * Opens the month chooser popup when the calendar title is tapped.
 */
package com.britedor.weather.activity.calendar;

import android.view.View;

class CalendarTitleClickListener implements View.OnClickListener {
	final CalendarView calendarView;

	CalendarTitleClickListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	public void onClick(View v) {
		calendarView.showDateChooser();
	}
}
