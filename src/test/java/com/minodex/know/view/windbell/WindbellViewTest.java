/*
 * Builds WindbellView from the application context with an empty attribute set and checks that its
 * first child is a WindBellStringView, which shows that the layout it names was inflated into it.
 */
package com.minodex.know.view.windbell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WindbellViewTest {

	/**
	 * The layout id written in WindbellView (0x7f04005c) is the wind bell layout: the bell's string
	 * hangs in it.
	 */
	@Test
	public void inflatesItsLayout() {
		WindbellView view = new WindbellView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
		assertTrue(view.getChildAt(0) instanceof WindBellStringView);
	}
}
