/*
 * App widget host that shows its own error layout and detects long presses itself. ACTION_DOWN
 * posts a LongPressCheck after the system long-press timeout. If that check performs a long click,
 * it sets longPressPending, and the next intercepted event is consumed, so the widget's children
 * lose the gesture. Up, cancel and cancelLongPress drop the pending check.
 */
package com.minodex.launcher.view;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.minodex.launcher.core.R;

public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private LayoutInflater inflater;
	private LongPressCheck longPressCheck;
	boolean longPressPending;

	/**
	 * getWindowAttachCount for the long-press check, which runs outside this view.
	 */
	int windowAttachCount() {
		return getWindowAttachCount();
	}

	public LauncherAppWidgetHostView(Context context) {
		super(context);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected View getErrorView() {
		return inflater.inflate(R.layout.appwidget_error, this, false);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean ret = false;

		// Consumes one event after a long click and clears the flag.
		if (longPressPending) {
			longPressPending = false;
			ret = true;
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startLongPress();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				longPressPending = false;
				if (longPressCheck != null) {
					removeCallbacks(longPressCheck);
				}
				break;
			}
		}

		return ret;
	}
	
	private void startLongPress() {
		longPressPending = false;
		if (longPressCheck == null) {
			longPressCheck = new LongPressCheck(LauncherAppWidgetHostView.this);
		}
		// The check stores the attach count now and does nothing if the view was detached and
		// re-attached before it fires.
		longPressCheck.captureAttachCount();
		postDelayed(longPressCheck, ViewConfiguration.getLongPressTimeout());
	}

	@Override
	public void cancelLongPress() {
		super.cancelLongPress();
		longPressPending = false;
		if (longPressCheck != null) {
			removeCallbacks(longPressCheck);
		}
	}
}
