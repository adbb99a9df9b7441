/*
 * Checks that PinyinConverter.toPinyin turns Chinese text taken from the app resources into
 * capital initials, and leaves Latin text such as "Delhi" unchanged.
 */
package com.britedor.weather.activity.choosecity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.britedor.weather.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinConverterTest {

	@Test
	public void cityNamesFromTheAppResourcesGiveTheirInitials() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("RMCS", PinyinConverter.toPinyin(context.getString(R.string.hot_city)));
		assertEquals("Delhi", PinyinConverter.toPinyin("Delhi"));
	}
}
