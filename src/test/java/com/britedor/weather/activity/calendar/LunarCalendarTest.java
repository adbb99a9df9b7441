/*
 * Checks LunarCalendar.getLunarText against known Gregorian dates. The dates cover lunar new
 * years, ordinary day names, leap months and dates outside its table. With the last argument
 * false, a lunar 1st yields the month name. With true, it yields the day name 初一.
 */
package com.britedor.weather.activity.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Lunar labels of Gregorian dates: the month name on a lunar 1st, the day name otherwise.
 */
public class LunarCalendarTest {

	private final LunarCalendar lunar = new LunarCalendar();

	@Test
	public void newYearsAndTheDaysAroundThem() {
		// 1900-01-31 is the earliest date that gets a label, since 1900-01-30 gives an empty
		// string.
		assertEquals("正月", lunar.getLunarText(1900, 1, 31, false));
		assertEquals("腊月", lunar.getLunarText(2024, 1, 11, false));
		assertEquals("廿九", lunar.getLunarText(2025, 1, 28, false));
		assertEquals("正月", lunar.getLunarText(2025, 1, 29, false));
		assertEquals("初二", lunar.getLunarText(2024, 2, 11, false));
		assertEquals("十五", lunar.getLunarText(2024, 2, 24, false));
		assertEquals("二十", lunar.getLunarText(2024, 2, 29, false));
		// 2024-02-09 is 三十, the last day of the lunar year, the day before the 2024 new year on
		// 2024-02-10.
		assertEquals("三十", lunar.getLunarText(2024, 2, 9, false));
		// The same new-year date that would give 正月 with false gives 初一 when the last argument is
		// true.
		assertEquals("初一", lunar.getLunarText(2024, 2, 10, true));
	}

	@Test
	public void leapMonthsFollowTheirNamesake() {
		assertEquals("二月", lunar.getLunarText(2023, 2, 20, false));
		// A leap month is labelled with 闰 before the month it repeats, here after 二月 and before 三月
		// in 2023.
		assertEquals("闰二月", lunar.getLunarText(2023, 3, 22, false));
		assertEquals("三月", lunar.getLunarText(2023, 4, 20, false));
		assertEquals("闰六月", lunar.getLunarText(2025, 7, 25, false));
	}

	@Test
	public void datesOutsideTheTableHaveNoLabel() {
		assertEquals("", lunar.getLunarText(1900, 1, 30, false));
		// A year past the end of the table yields an empty label rather than an exception.
		assertEquals("", lunar.getLunarText(2101, 6, 1, false));
	}
}
