/*
 * App renderer for items of type 0, answering only icon-change and app-name-refresh broadcasts.
 * Both actions re-theme the view only for containerId -100 or -101. An icon change also refreshes
 * the tag and reloads the bitmap. Unlike IntentIconProvider, an app-name refresh counts as handled
 * for every container. A null intent also returns true, while any other action returns false.
 */
package com.minodex.app.icon.provider;

import android.content.Context;
import android.content.Intent;

import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.view.icon.render.app.AppIconRenderer;
import com.minodex.launcher.view.icon.ui.LauncherIconView;
import com.minodex.launcher.item.AppItem;

public class RefreshIconProvider extends AppIconRenderer {

	@Override
	public boolean handleBroadcast(Context context, Intent intent,
			LauncherIconView target) {
		if (intent != null) {
			AppItem info = target.getItemInfo();
	        final String action = intent.getAction();
	        if (HiBroadcastReceiver.ACTION_ICON_CHANGED.equals(action)) {
	        	target.refreshTag();
	        	if (info.containerId == -100L
	        			|| info.containerId == -101L) {
	        		target.applyTheme();
	        	}
	        	target.reloadBitmap();
	        	return true;
	        } else if ("com.minodex.launcher.internal.refresh.app.name".equals(action)) {
	        	if (info.containerId == -100L
	        			|| info.containerId == -101L) {
	        		target.applyTheme();
	        	}
	        	return true;
	        }
		}
		// a missing intent counts as handled
		return intent == null;
	}
}
