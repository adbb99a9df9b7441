/*
 * Supplies 2400 month entries to the date chooser list; each item is a month offset from -1200 to
 * 1199 from the current month. getView turns an offset into a year and month label, computed from
 * the current time at bind time.
 */
package com.britedor.weather.activity.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class DateChooserAdapter extends BaseAdapter {
	private List items = new ArrayList();
	final CalendarView calendarView;

	public DateChooserAdapter(CalendarView calendarView) {
		this.calendarView = calendarView;
		// Position p holds offset p - 1200, so position 1200 is the current month.
		for (int i = -1200; i < 1200; i++) {
			items.add(i);
		}
	}

	@Override
	public int getCount() {
		return 2400;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		TextView itemText;
		if (convertView == null) {
			view = LayoutInflater.from(calendarView.getContext()).inflate(R.layout.calendar_view_layout_date_choose_item, null);
			itemText = (TextView) view.findViewById(R.id.calendar_view_layout_date_choose_item_text);
			view.setTag(itemText);
		} else {
			view = convertView;
			itemText = (TextView) view.getTag();
		}
		
		// Calendar.add rolls the year, so offset -1 viewed in January labels December of the
		// previous year.
		int index = (Integer) items.get(position);
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		instance.add(Calendar.MONTH, index);
		String month = "" + (instance.get(Calendar.MONTH) + 1);
		itemText.setText(instance.get(Calendar.YEAR) + "年" + month + "月");
		return view;
	}
}
