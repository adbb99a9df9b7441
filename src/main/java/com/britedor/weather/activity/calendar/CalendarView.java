/*
 * Draws one month as a Sunday-first grid of day cells with lunar text, and offers a popup list of
 * months to jump to. showMonth builds the day list and hands it to CalendarGridAdapter. Tapping
 * the title opens the popup through showDateChooser; an item click there calls showMonth again and
 * dismisses the popup.
 */
package com.britedor.weather.activity.calendar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analytics.core.Analytics;
import com.britedor.weather.util.ScreenUtils;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {
	private GridView gridView;
	private LinearLayout titleLayout;
	private TextView titleText;
	private CalendarGridAdapter gridAdapter;
	/**
	 * Public so CalendarMainView and DateChooserItemClickListener can reach it; null until
	 * showDateChooser first runs, and replaced by a new popup on each run.
	 */
	public PopupWindow datePopup;

	public CalendarView(Context context) {
		super(context);

		initViews();
	}

	private void initViews() {
		addView(LayoutInflater.from(getContext()).inflate(R.layout.calendar_view_layout, null));

		gridView = (GridView) findViewById(R.id.calendar_view_layout_gridview);
		titleLayout = (LinearLayout) findViewById(R.id.calendar_view_layout_title_layout);
		titleText = (TextView) findViewById(R.id.calendar_view_layout_title);

		gridAdapter = new CalendarGridAdapter(getContext());
		gridView.setAdapter(gridAdapter);
		titleLayout.setOnClickListener(new CalendarTitleClickListener(this));
	}

	public void showMonth(int year, int month) {
		// month is zero-based as in Calendar, so the title shows month + 1.
		titleText.setText(year + "年" + (month+1) + "月");

		List<CalendarDay> days = new ArrayList<CalendarDay>();
		Calendar c = null;
		c = Calendar.getInstance();
		c.set(year, month, 1);
		// 退回到所在周的周日
		int dayofweek = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the offset is 1 minus that
		// value; a 1st falling on Wednesday (4) steps back 3 days.
		int add = 0;
		switch (dayofweek) {
		case 1:
			add = 0;
			break;
		case 2:
			add = -1;
			break;
		case 3:
			add = -2;
			break;
		case 4:
			add = -3;
			break;
		case 5:
			add = -4;
			break;
		case 6:
			add = -5;
			break;
		case 7:
			add = -6;
			break;
		}
		c.add(Calendar.DATE, add);

		Calendar monthStartCalendar = Calendar.getInstance();
		monthStartCalendar.set(year, month, 1);
		Calendar monthEndCalendar = Calendar.getInstance();
		monthEndCalendar.set(Calendar.DATE, monthEndCalendar.getActualMaximum(Calendar.DATE));

		// Always 1, because monthStartCalendar was set to the 1st.
		int startDay = monthStartCalendar.get(Calendar.DAY_OF_MONTH);

		boolean isReachMonthEnd = false;

		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTimeInMillis(System.currentTimeMillis());

		LunarCalendar lunar = new LunarCalendar();
		// Each pass builds one cell and advances c by a day; the loop ends only through the break
		// below.
		while (true) {
			CalendarDay day = new CalendarDay();
			int date = c.get(Calendar.DATE);
			day.dayText = "" +date;

			if (monthStartCalendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
				day.isOtherMonth = false;
			} else {
				day.isOtherMonth = true;
			}

			// Today is flagged only inside the shown month, so leading or trailing days from other
			// months are never highlighted.
			if (todayCalendar.get(Calendar.YEAR) == c.get(Calendar.YEAR) && todayCalendar.get(Calendar.MONTH) == c.get(Calendar.MONTH) && todayCalendar.get(Calendar.DATE) == date) {
				if (!day.isOtherMonth) {
					day.isToday = true;
				}
			}
			// Passes a one-based month to the lunar conversion.
			day.lunarText = lunar.getLunarText(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, date, false);

			// 回到下个月的1号且已填满四周后，再补到周日为止
			if (date == startDay) {
				// The size check skips the shown month's own 1st, where fewer than 28 cells exist.
				// Example: a 30-day month starting Wednesday has 3 leading days plus 30, so 33
				// cells on reaching the next 1st, a Friday; Friday and Saturday are added, then
				// Sunday stops at 35.
				if (days.size() > 27) {
					isReachMonthEnd = true;
				}
			}

			if (isReachMonthEnd) {
				// The Sunday that ends the loop is not added, so the grid starts on a Sunday, ends
				// on a Saturday and holds whole weeks.
				if (c.get(Calendar.DAY_OF_WEEK) == 1) {
					gridAdapter.setDays(days);
					break;
				}
			}
			days.add(day);
			c.add(Calendar.DATE, 1);
		}
	}

	final void showDateChooser() {
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.calendar_view_layout_date_choose_layout, null);
		ListView dateListView = (ListView) layout.findViewById(R.id.calendar_view_layout_date_choose_layout_listview);
		DateChooserAdapter adapter = new DateChooserAdapter(this);
		dateListView.setAdapter(adapter);

		// Sized 152 by 216 dp, and created focusable by the last argument.
		datePopup = new PopupWindow(layout, ScreenUtils.dipToPx(getContext(), 152), ScreenUtils.dipToPx(getContext(), 216), true);
		datePopup.setTouchable(true);
		
		dateListView.setOnItemClickListener(new DateChooserItemClickListener(this, adapter));
		// Position 1200 holds offset 0 in DateChooserAdapter, so the list opens at the current
		// month.
		dateListView.setSelection(1200);
		
		datePopup.setFocusable(true);
		BitmapDrawable bg = new BitmapDrawable();
		datePopup.setBackgroundDrawable(bg);

		// Drops below the title, shifted 105 dp right and 46 dp up.
		datePopup.showAsDropDown(titleLayout, ScreenUtils.dipToPx(getContext(), 105), -ScreenUtils.dipToPx(getContext(), 46));
		
		Analytics.onEvent(getContext(), "10000201");
	}
}
