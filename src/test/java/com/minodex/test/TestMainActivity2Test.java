/*
 * Checks that tapping the txt view in TestMainActivity2 raises its elevation from 0 to exactly 5,
 * compared with zero tolerance.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivity2Test {

	@Test
	public void tappingTheTextRaisesIt() {
		TestMainActivity2 activity = Robolectric.buildActivity(TestMainActivity2.class).setup().get();
		View txt = activity.findViewById(R.id.txt);
		assertEquals(0f, txt.getElevation(), 0f);

		txt.performClick();

		assertEquals(5f, txt.getElevation(), 0f);
	}
}
