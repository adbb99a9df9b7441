/*
 * On any broadcast it receives, re-reads memory and redraws the percentage through refresh.
 */
package com.minodex.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	
	final CleanerWidget1x1 widget;
	
	RefreshReceiver(CleanerWidget1x1 owner) {
		this.widget = owner;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        widget.refresh();
    }
}
