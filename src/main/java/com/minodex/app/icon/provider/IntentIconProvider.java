/*
 * Renders icons for items launched through an intent action. loadIcon never returns a bitmap
 * itself; it hands the work to an IconLoadTask on the thread pool, and the finished icon is
 * signalled through the preload handler. handleBroadcast reacts to icon-change and
 * app-name-refresh actions by refreshing, re-theming or reloading the target view. One shared
 * instance is created lazily on the first getInstance call.
 */
package com.minodex.app.icon.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

public class IntentIconProvider extends IconRenderer {

	private static IntentIconProvider instance;

	public static IntentIconProvider getInstance() {
		if(instance == null) {
			instance = new IntentIconProvider();
		}
		
		return instance;
	}
	
	private IntentIconProvider() {
	}

	/**
	 * Returns null at once. Items with no intent, or with a custom icon, schedule no load, so
	 * their bitmap is left as it is.
	 */
	@Override
	public Bitmap loadIcon(IconLayerState layer, Object tag, final Context context,
			final Handler preloadHandler) {
		if (tag != null && tag instanceof AppItem) {
			final AppItem info = (AppItem) tag;
			if (info.intent != null && !info.customIcon) {
				final String action = info.intent.getAction();
				ThreadPoolUtils.execute(new IconLoadTask(this, action, info, preloadHandler));
			}
		}
		return null;
	}

	/**
	 * A null intent counts as handled. Any action other than the two checked here returns false.
	 */
	@Override
	public boolean handleBroadcast(Context context, Intent intent,
			LauncherIconView target) {
		if (intent == null) {
			return true;
		}
		AppItem info = target.getItemInfo();
        final String action = intent.getAction();
        if (HiBroadcastReceiver.ACTION_ICON_CHANGED.equals(action)) {
        	target.refreshTag();
        	// Theme is reapplied only for items whose containerId is -100 or -101. Every
        	// icon-change still refreshes the tag and reloads the bitmap.
        	if (info.containerId == -100L
        			|| info.containerId == -101L) {
        		target.applyTheme();
        	}
        	target.reloadBitmap();
        	return true;
        } else if ("com.minodex.launcher.internal.refresh.app.name".equals(action)
        		&& (info.containerId == -100L
        			|| info.containerId == -101L)) {
        	target.applyTheme();
        	return true;
        }
		return false;
	}
}
