/*
 * Shows four generated card pages in a ViewPager with a PagerSlidingTabStrip on top. onCreate
 * fills pageViews and pageTitles, and CardPagerAdapter reads both by position for page views and
 * tab titles. Both lists must therefore be filled before the adapter is set, with at least as many
 * titles as views.
 */
package com.minodex.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minodex.framework.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class TestMainActivity1 extends Activity {
	/**
	 * Index-aligned with pageTitles and read by CardPagerAdapter. Entries are used as Views.
	 */
	ArrayList pageViews = new ArrayList();
	ArrayList pageTitles = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_card);
		View view1 = createCardView(0);
		View view2 = createCardView(1);
		View view3 = createCardView(2);
		View view4 = createCardView(3);
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		pageViews.add(view4);
		pageTitles.add("热点");
		pageTitles.add("酷玩");
		pageTitles.add("网易财经");
		pageTitles.add("网易女人");
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPage);
		viewPager.setAdapter(new CardPagerAdapter(this));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setViewPager(viewPager);
	}

	/**
	 * Builds a full-size FrameLayout holding a centered TextView labelled with the 1-based index,
	 * so index 0 gives "CARD 1".
	 */
	public View createCardView(int index) {
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout cardView = new FrameLayout(this);
		cardView.setLayoutParams(fl);
		// Converts 8 dp to pixels for the current density, for example 16 px at density 2.0,
		// truncated to an int.
		final int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		TextView cartTextView = new TextView(this);
		// fl is also the object cardView holds, so these margins are set on cardView's params as
		// well.
		fl.setMargins(margin, margin, margin, margin);
		cartTextView.setLayoutParams(fl);
		cartTextView.setLayoutParams(fl);
		cartTextView.setGravity(Gravity.CENTER);
		cartTextView.setText("CARD " + (index + 1));
		cardView.addView(cartTextView);
		return cardView;
	}
}
