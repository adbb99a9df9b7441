/*
 * Drives the periodic memory refresh. Each message 0 reschedules itself two minutes later, then
 * refreshes unless the launcher workspace is scrolling, so a skipped tick still keeps the loop
 * going.
 */
package com.minodex.widget.cleaner;

import android.os.Handler;
import android.os.Message;

import com.minodex.launcher.Launcher;
import com.minodex.storage.StorageUtils;

class RefreshHandler extends Handler {
	
	final CleanerWidget1x1 widget;
	
	RefreshHandler(CleanerWidget1x1 widget) {
		this.widget = widget;
	}
	
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
        	widget.handler.sendEmptyMessageDelayed(0, 120000L);
            Launcher launcher = StorageUtils.getLauncher();
            if (launcher == null || !launcher.isWorkspaceScrolling()) {
            	widget.refresh();
            }
        }
    }
}
