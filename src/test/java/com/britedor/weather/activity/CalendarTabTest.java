/*
 * Drives the main activity opened on its calendar tab and checks four things: the month grid with
 * lunar labels, the month chooser popup, how the fortune WebView handles links, and switching
 * between the calendar and weather tabs. setUp resets shared test state and builds the activity
 * with the tab extra set to 2. It then idles the main looper, so work posted during setup has run
 * before any test reads a view. Each test reads views through their resource ids and through the
 * activity's calendarView field.
 */
package com.britedor.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.calendar.CalendarDay;
import com.britedor.weather.activity.calendar.LunarCalendar;
import com.britedor.weather.settings.AppUrls;
import com.britedor.weather.widget.R;
import com.minodex.kitset.tools.SimpleBrowserActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calendar tab: a month grid with lunar dates, the month chooser and the fortune page.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

	private WeatherMainActivity activity;

	@Before
	public void setUp() {
		WeatherTestSupport.reset();
		// The tab extra of 2 is what makes calendarView the first child of the content layout, as
		// the first test asserts.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherMainActivity.class).putExtra("tab", 2);
		activity = Robolectric.buildActivity(WeatherMainActivity.class, intent).setup().get();
		// Without this idle, anything the activity posts to the main looper during creation would
		// still be pending when the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabTwoShowsTheMonthWithLunarDates() {
		// The content layout holds one child at a time, and the selected tab decides which view
		// that is.
		assertSame(activity.calendarView, ((ViewGroup) activity.findViewById(R.id.weather_main_activity_content)).getChildAt(0));
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so one is added: in March 2024 MONTH is 2 and the expected
		// title is "2024年3月".
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
				((TextView) activity.findViewById(R.id.calendar_view_layout_title)).getText().toString());

		GridView grid = (GridView) activity.findViewById(R.id.calendar_view_layout_gridview);
		// The grid shows whole weeks, so its cell count is a multiple of 7, for example 35 or 42
		// with days from the neighbouring months filling the edges.
		assertEquals(0, grid.getAdapter().getCount() % 7);
		CalendarDay today = null;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			CalendarDay day = (CalendarDay) grid.getAdapter().getItem(i);
			// Every cell is scanned. If more than one were marked as today the last would win, and
			// if none is, today stays null and the next assertion throws a NullPointerException.
			if (day.isToday) {
				today = day;
			}
		}
		assertEquals(String.valueOf(now.get(Calendar.DATE)), today.dayText);
		// The expected label is computed on its own with the last argument false, which on a lunar
		// 1st gives the month name instead of the day name, as LunarCalendarTest shows.
		assertEquals(new LunarCalendar().getLunarText(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DATE), false), today.lunarText);
	}

	@Test
	public void theMonthChooserShowsTheChosenMonth() {
		activity.findViewById(R.id.calendar_view_layout_title_layout).performClick();
		assertTrue(activity.calendarView.getDatePopup().isShowing());
		ListView months = (ListView) activity.calendarView.getDatePopup().getContentView()
				.findViewById(R.id.calendar_view_layout_date_choose_layout_listview);
		// Position 1200 of the month list is treated as the current month, so 1200 + 13 is
		// thirteen months ahead, and the id passed is the same number.
		months.performItemClick(null, 1200 + 13, 1200 + 13);

		Calendar next = Calendar.getInstance();
		// Calendar.add rolls the year over, so from March 2024 thirteen months ahead is April
		// 2025, and the title must read "2025年4月".
		next.add(Calendar.MONTH, 13);
		assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月",
				((TextView) activity.findViewById(R.id.calendar_view_layout_title)).getText().toString());
		// Choosing a month also dismisses the popup.
		assertFalse(activity.calendarView.getDatePopup().isShowing());
	}

	@Test
	public void theFortunePageOpensOtherLinksInTheBrowser() {
		// The fortune WebView is taken as the first child of its layout, and its last loaded URL
		// must be AppUrls.secondaryUrl.
		WebView fortune = (WebView) ((ViewGroup) activity.findViewById(R.id.calendar_main_view_fortune_telling_layout)).getChildAt(0);
		assertEquals(AppUrls.secondaryUrl, shadowOf(fortune).getLastLoadedUrl());

		WebViewClient client = shadowOf(fortune).getWebViewClient();
		// onPageFinished is called first, as the WebView would do after its own page loads, before
		// any links are tried.
		client.onPageFinished(fortune, AppUrls.secondaryUrl);
		// Returning false lets the WebView load its own page in place.
		assertFalse(client.shouldOverrideUrlLoading(fortune, AppUrls.secondaryUrl));
		// For any other URL the client returns true and starts SimpleBrowserActivity instead, with
		// the URL in the "url" extra.
		assertTrue(client.shouldOverrideUrlLoading(fortune, "http://links.example/aaQZ7r"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleBrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://links.example/aaQZ7r", browser.getStringExtra("url"));
	}

	@Test
	public void theCalendarTabAndTheWeatherTabSwitchTheContent() {
		// Each control-bar button swaps the content child, and the same view instances come back
		// each time, as assertSame shows.
		activity.findViewById(R.id.weather_main_activity_control_bar_weather).performClick();
		assertSame(activity.weatherView, ((ViewGroup) activity.findViewById(R.id.weather_main_activity_content)).getChildAt(0));
		activity.findViewById(R.id.weather_main_activity_control_bar_calendar).performClick();
		assertSame(activity.calendarView, ((ViewGroup) activity.findViewById(R.id.weather_main_activity_content)).getChildAt(0));
	}
}
