/*
 * Caches the three views of one grid cell so CalendarGridAdapter skips lookups on recycled cells.
 */
package com.britedor.weather.activity.calendar;

import android.widget.ImageView;
import android.widget.TextView;

class DayViewHolder {
	final CalendarGridAdapter owner;
	public TextView dayText;
	public ImageView nowdayBackground;
	public TextView lunarText;

	DayViewHolder(CalendarGridAdapter calendarGridAdapter) {
		owner = calendarGridAdapter;
	}

}
