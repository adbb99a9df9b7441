/*
 * Touch listener for the fortune-telling web view that returns false, so every touch goes on to
 * normal handling.
 */
package com.britedor.weather.activity.calendar;

import android.view.MotionEvent;
import android.view.View;

class FortuneTouchListener implements View.OnTouchListener {
	final TortuneTellingWebView view;

	FortuneTouchListener(TortuneTellingWebView view) {
		this.view = view;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
