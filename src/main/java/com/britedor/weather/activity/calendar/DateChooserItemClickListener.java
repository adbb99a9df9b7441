/*
 * Jumps the calendar to the month picked in the chooser and closes the popup.
 */
package com.britedor.weather.activity.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class DateChooserItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarView calendarView;
	final DateChooserAdapter dateAdapter;

	DateChooserItemClickListener(CalendarView calendarView, DateChooserAdapter dateAdapter) {
		this.calendarView = calendarView;
		this.dateAdapter = dateAdapter;
	}

	public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		// Applies the item's offset to the current time the same way DateChooserAdapter builds its
		// label, so the month shown matches the tapped text.
		instance.add(Calendar.MONTH, (Integer) dateAdapter.getItem(position));
		
		calendarView.showMonth(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH));
		calendarView.datePopup.dismiss();
	}
}
