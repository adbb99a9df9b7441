package com.minodex.launcher.view.icon.render;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.LauncherIconView;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.impl.DockbarCell;
import com.minodex.launcher.view.icon.ui.impl.IconMaskTextView;

public class IconRenderer {
	public static IntentFilter[] NO_FILTERS = new IntentFilter[0];

	public IconRenderer() {
	}

	public IntentFilter[] getIntentFilters(LauncherIconView view) {
		IntentFilter[] filters = null;

		if (view instanceof IconMaskTextView || view instanceof DockbarCell) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(HiBroadcastReceiver.ACTION_REFRESH);
			filter.addAction("com.minodex.launcher.internal.refresh.app.name");
			filters = new IntentFilter[] { filter };
		} else {
			filters = NO_FILTERS;
		}

		return filters;
	}

	public boolean handleBroadcast(Context context, Intent intent, LauncherIconView view) {
		// a null intent counts as handled
		boolean result = true;

		if (intent != null) {
			String action = intent.getAction();

			if (HiBroadcastReceiver.ACTION_REFRESH.equals(action)) {
				view.onRefresh();
				view.applyTheme();
				view.reloadBitmap();
			} else if ("com.minodex.launcher.internal.refresh.app.name".equals(action)) {
				view.applyTheme();
			} else {
				result = false;
			}

		}

		return result;
	}

	public Bitmap loadIcon(IconLayerState layerState, Object itemInfo, Context context, Handler handler) {
		return null;
	}

	public void drawIcon(Context context, AppItem itemInfo, Canvas canvas, LauncherIconView view, IconLayerState layerState, LauncherIconData modelStateData) {
	}

	public void applyIcon(Context context, AppItem itemInfo, IconLayerState layerState) {
	}
}
