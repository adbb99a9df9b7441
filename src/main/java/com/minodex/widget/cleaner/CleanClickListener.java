package com.minodex.widget.cleaner;

import android.view.View;

import com.minodex.kitset.util.ThreadUtils;
import com.tracking.stats.StatsTracker;

/**
 * Logs a stats event, then runs the clean on a background thread. All view work comes back through
 * the widget's handler.
 */
class CleanClickListener implements View.OnClickListener {
	final CleanerWidget1x1 widget;
	
	CleanClickListener(CleanerWidget1x1 widget) {
		this.widget = widget;
	}
	
    @Override
    public void onClick(View v) {
        StatsTracker.onEvent(widget.getContext(), "1000101");
        ThreadUtils.executeBackground(new CleanRunnable(this));
    }
}
