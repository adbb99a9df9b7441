/*
 * On a config or app-name broadcast, rebuilds the paints from current settings, recomputes icon
 * size and iconTop, and requests layout of the frame and widget so onLayout reruns layoutIcon.
 */
package com.minodex.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConfigChangeReceiver extends BroadcastReceiver {
	
	final CleanerWidget1x1 widget;
	
	ConfigChangeReceiver(CleanerWidget1x1 widget) {
		this.widget = widget;
	}

    @Override
    public void onReceive(Context context, Intent intent) {
    	widget.initPaints();
    	widget.updateIconSize();
    	widget.iconFrame.requestLayout();
    	widget.requestLayout();
    	widget.invalidate();
    }
}
