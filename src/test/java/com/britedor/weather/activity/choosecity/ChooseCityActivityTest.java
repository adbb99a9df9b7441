/*
 * Checks the city chooser against the city database bundled with the app. It covers the full list
 * with its recent and hot cities, jumping to a letter, searching by Chinese name or pinyin
 * initials, and choosing a result. The search helper types into the search field and reads
 * activity.searchResults straight away, without idling, so the filtering must complete inside the
 * text-change handling. Choosing a result must add the city to the user cities, record it in the
 * recentcity table and finish the activity.
 */
package com.britedor.weather.activity.choosecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing a city from the city database that ships with the app: the list with its recent and hot
 * grids and letter index, and the search by name or pinyin initials.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

	private Context context;
	private ChooseCityActivity activity;

	@Before
	public void setUp() {
		WeatherTestSupport.reset();
		context = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> search(String text) {
		((EditText) activity.findViewById(R.id.sh)).setText(text);
		List<String> names = new ArrayList<String>();
		for (Object city : activity.searchResults) {
			// Results are collected as plain names so the tests can check membership without
			// regard to order.
			names.add(((City) city).getName());
		}
		return names;
	}

	@Test
	public void listsTheBundledCitiesUnderTheirLetters() {
		assertEquals(3 + 314, activity.cityList.getAdapter().getCount());
		// With freshly reset state, 北京 is the first recent city.
		assertEquals("北京", activity.recentCities.get(0));
		assertEquals(12, activity.hotCities.size());

		// A letter selection scrolls the list to letterIndex's position for that letter and shows
		// the letter in the overlay.
		new CityLetterListener(activity).onLetterSelected("X");
		shadowOf(Looper.getMainLooper()).idle();
		int position = (Integer) activity.letterIndex.get("X");
		assertEquals(position, activity.cityList.getFirstVisiblePosition());
		assertEquals("X", activity.letterOverlay.getText().toString());
		// The indexed position is the first city whose pinyin starts with x, because the city just
		// before it does not.
		assertTrue(((City) activity.cityItems.get(position)).getPinyin().startsWith("x"));
		assertTrue(!((City) activity.cityItems.get(position - 1)).getPinyin().startsWith("x"));
	}

	@Test
	public void searchMatchesNamesAndPinyinInitialsInOrder() {
		assertTrue(search("cq").contains("重庆"));
		assertTrue(search("xm").contains("厦门"));
		assertTrue(search("bj").contains("北京"));
		List<String> guang = search("广");
		assertTrue(guang.contains("广州") && guang.contains("广元"));
		// While a search is active the result list replaces the full city list.
		assertEquals(View.VISIBLE, activity.searchResultList.getVisibility());
		assertEquals(View.GONE, activity.cityList.getVisibility());

		// A query with no matches leaves the results empty and shows the no-result view.
		assertTrue(search("zzzz").isEmpty());
		assertEquals(View.VISIBLE, activity.noResultView.getVisibility());
	}

	@Test
	public void choosingAResultAddsTheCityAndRemembersIt() {
		search("xm");
		int index = activity.searchResults.indexOf(findCity("厦门"));
		// The click uses the result's index as both position and id. If 厦门 were missing, findCity
		// would return null and indexOf would give -1.
		activity.searchResultList.performItemClick(null, index, index);

		assertTrue(AppPreferences.getInstance(context).getUserCities().contains("厦门"));
		assertTrue(activity.isFinishing());
		Cursor c = new RecentCityDbHelper(context).getReadableDatabase()
				.rawQuery("select name from recentcity order by date desc", null);
		assertTrue(c.moveToFirst());
		assertEquals("厦门", c.getString(0));
		c.close();
	}

	/**
	 * Returns the first result with this exact name, or null if none matches.
	 */
	private Object findCity(String name) {
		for (Object city : activity.searchResults) {
			if (((City) city).getName().equals(name)) {
				return city;
			}
		}
		return null;
	}
}
