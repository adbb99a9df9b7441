/*
 * Stacks a month calendar above a fortune-telling web page in one layout. The constructor inflates
 * the layout, shows the current month and starts loading AppUrls.secondaryUrl. The web view is
 * created once but attached only by refreshFortuneTelling. That method reloads the web view when a
 * network is available, and otherwise shows a placeholder image.
 */
package com.britedor.weather.activity.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.britedor.weather.settings.AppUrls;
import com.britedor.weather.util.TelephonyUtils;
import com.britedor.weather.widget.R;

import java.util.Calendar;

public class CalendarMainView extends LinearLayout {
	private LinearLayout calendarViewLayout;
	private CalendarView calendarView;
	private LinearLayout fortuneTellingLayout;
	private TortuneTellingWebView fortuneTellingView;

	public CalendarMainView(Context context) {
		super(context);

		initViews();
		initData();
	}

	private void initViews() {
		addView(LayoutInflater.from(getContext()).inflate(R.layout.calendar_main_view_layout, null));

		calendarViewLayout = (LinearLayout) findViewById(R.id.calendar_main_view_calendarview_layout);
		fortuneTellingLayout = (LinearLayout) findViewById(R.id.calendar_main_view_fortune_telling_layout);

		calendarView = new CalendarView(getContext());
		// The calendar is attached now; the fortune view waits for refreshFortuneTelling.
		calendarViewLayout.addView(calendarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		fortuneTellingView = new TortuneTellingWebView(getContext());
	}

	private void initData() {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		calendarView.showMonth(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH));
		fortuneTellingView.loadUrl(AppUrls.secondaryUrl);
	}

	public void refreshFortuneTelling() {
		// Clearing first lets each refresh replace whichever child, web view or placeholder image,
		// the previous call added.
		fortuneTellingLayout.removeAllViews();
		
		if (TelephonyUtils.isNetworkAvailable(getContext())) {
			fortuneTellingView.reload();
			fortuneTellingLayout.addView(fortuneTellingView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			ImageView imageView = new ImageView(getContext());
			imageView.setBackgroundResource(R.drawable.calendar_main_view_unnetwork);
			fortuneTellingLayout.addView(imageView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Stays null until the date chooser has been opened once, which is why the activity's back
	 * handler checks for null.
	 */
	public PopupWindow getDatePopup() {
		return calendarView.datePopup;
	}
}
