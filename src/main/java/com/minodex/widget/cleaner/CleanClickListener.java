/*
 * On tap, logs an analytics event and runs the memory clean on the thread pool, so the clean does
 * not run on the UI thread.
 */
package com.minodex.widget.cleaner;

import android.view.View;

import com.analytics.core.Analytics;
import com.britedor.weather.util.ThreadPoolUtils;

class CleanClickListener implements View.OnClickListener {
	final CleanerWidget1x1 widget;
	
	CleanClickListener(CleanerWidget1x1 widget) {
		this.widget = widget;
	}
	
    @Override
    public void onClick(View v) {
        Analytics.onEvent(widget.getContext(), "1000101");
        ThreadPoolUtils.execute(new CleanRunnable(this));
    }
}
