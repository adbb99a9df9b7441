/*
 * Binds a list of CalendarDay cells to the month grid, reusing inflated cell views through a
 * DayViewHolder kept in each view's tag. setDays replaces the whole list and notifies the grid, so
 * CalendarView calls it once per month shown.
 */
package com.britedor.weather.activity.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Raw list of CalendarDay objects; getView casts each item, so any other type fails at bind
	 * time.
	 */
	private List days = new ArrayList();

	public CalendarGridAdapter(Context context) {
		this.context = context;
	}

	public void setDays(List days) {
		// Copies into its own list, so later changes to the caller's list do not reach the grid.
		this.days.clear();
		this.days.addAll(days);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder holder;
		// A cell view is inflated and its holder attached only when no recycled view is given.
		if (convertView == null) {
			holder = new DayViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_view_layout_item, null);
			holder.nowdayBackground = (ImageView) convertView.findViewById(R.id.calendar_view_layout_item_nowday_bg);
			holder.dayText = (TextView) convertView.findViewById(R.id.calendar_view_layout_item_day);
			holder.lunarText = (TextView) convertView.findViewById(R.id.calendar_view_layout_item_lunar);
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		CalendarDay day = (CalendarDay) days.get(position);
		holder.dayText.setText(day.dayText);
		holder.lunarText.setText(day.lunarText);

		// Other-month days are grey and current-month days dark; both branches set colors, so
		// recycled views carry no stale color.
		if (day.isOtherMonth) {
			holder.dayText.setTextColor(Color.parseColor("#ffc1c1c1"));
			holder.lunarText.setTextColor(Color.parseColor("#ffc1c1c1"));
		} else {
			holder.dayText.setTextColor(Color.parseColor("#ff454545"));
			holder.lunarText.setTextColor(Color.parseColor("#ff454545"));
		}
		// Today overrides the text colors with white over the highlight; for every other day the
		// highlight is hidden again, since a recycled view may have shown it.
		if (day.isToday) {
			holder.nowdayBackground.setVisibility(View.VISIBLE);
			holder.dayText.setTextColor(Color.parseColor("#ffffffff"));
			holder.lunarText.setTextColor(Color.parseColor("#ffffffff"));
		} else {
			holder.nowdayBackground.setVisibility(View.GONE);
		}

		return convertView;
	}

}
