/*
 * Plain data for one month-grid cell, filled by CalendarView.showMonth.
 */
package com.britedor.weather.activity.calendar;

public class CalendarDay {
	public String dayText;
	public String lunarText;
	public boolean isOtherMonth;
	public boolean isToday;
}
