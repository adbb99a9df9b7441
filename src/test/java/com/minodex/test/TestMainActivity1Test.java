/*
 * Checks that TestMainActivity1's tab strip drives its ViewPager: tapping the third of four tabs
 * selects page index 2, whose card reads CARD 3.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.framework.view.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivity1Test {

	@Test
	public void tappingATabTurnsThePagerToThatCard() {
		TestMainActivity1 activity = Robolectric.buildActivity(TestMainActivity1.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPage);
		// The strip's first child is the LinearLayout holding one TextView per tab, so tab
		// positions and pager indexes both count from 0.
		LinearLayout tabs = (LinearLayout) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(4, tabs.getChildCount());
		assertEquals("网易财经", ((TextView) tabs.getChildAt(2)).getText().toString());

		tabs.getChildAt(2).performClick();

		assertEquals(2, pager.getCurrentItem());
		TextView card = (TextView) ((FrameLayout) activity.pageViews.get(pager.getCurrentItem())).getChildAt(0);
		assertEquals("CARD 3", card.getText().toString());
	}
}
