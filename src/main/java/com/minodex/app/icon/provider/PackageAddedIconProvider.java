/*
 * Renders icons whose package may be installed after the shortcut exists, and hides their labels.
 * The view listens for package-added broadcasts on top of one inherited filter. When the added
 * package matches the item's component, the item gets that package's launch intent, the intent is
 * saved through BaseLauncherModel as a URI, and the icon is refreshed. Icon-change and
 * app-name-refresh broadcasts are handled as in IntentIconProvider. loadIcon starts a
 * PackageResolveTask on the thread pool and returns no bitmap itself. One shared instance is
 * created lazily.
 */
package com.minodex.app.icon.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

public class PackageAddedIconProvider extends IconRenderer {
	private static PackageAddedIconProvider instance;

	private PackageAddedIconProvider() {
		super();
	}

	public static PackageAddedIconProvider getInstance() {
		if (instance == null) {
			instance = new PackageAddedIconProvider();
		}

		return instance;
	}
	
	/**
	 * If the base class returns NO_FILTERS, that is returned unchanged. Otherwise the result is
	 * always two filters: a package-added filter for the "package" scheme in slot 0, and the first
	 * inherited filter copied into slot 1. Any further inherited filters are dropped.
	 */
	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView view) {
		IntentFilter[] defaultFilters = super.getIntentFilters(view);
		IntentFilter[] filters = null;
		if (defaultFilters == NO_FILTERS) {
			filters = NO_FILTERS;
		} else {
			IntentFilter packageAddedFilter = new IntentFilter();
			packageAddedFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry data such as package:com.example, so the filter needs the
			// "package" scheme or the broadcast would not match.
			packageAddedFilter.addDataScheme("package");
			filters = new IntentFilter[2];
			filters[0] = packageAddedFilter;
			filters[1] = null;
			System.arraycopy(defaultFilters, 0, filters, 1, 1);
		}

		return filters;
	}

	/**
	 * Returns true when a branch acts, and true for a null intent. Otherwise it returns false,
	 * including a package-added broadcast with an empty package name or one for a package other
	 * than the item's.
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
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			// For package-added, the scheme-specific part of the data URI is the package name
			// itself.
			String packageName = intent.getData().getSchemeSpecificPart();
			if (StringUtils.isEmpty(packageName)) {

			} else if (info != null) {
				final ComponentName component = info.component;
				// Package names are compared ignoring case, so "Com.Example" matches a component
				// in "com.example".
				if (component != null && packageName.equalsIgnoreCase(component.getPackageName())) {
					Context gc = AppContextHolder.getContext();
					Intent newIntent = IntentUtils.getLaunchIntent(gc, packageName);
					
					// The new intent goes onto the view's current tag. The stored row is then
					// updated by itemId, which keeps the database in line with the view.
					AppItem itemInfo = (AppItem)target.getTag();
					// 修改intent至正确
					itemInfo.intent = newIntent;
					BaseLauncherModel.updateItemIntent(AppContextHolder.getContext(), itemInfo.itemId, newIntent.toUri(0));
					// refresh
					target.refreshTag();
					target.reloadBitmap();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The label is hidden even when no task is scheduled. Only items with an intent and a
	 * component, and no custom icon, are resolved.
	 */
	@Override
	public Bitmap loadIcon(IconLayerState layer, Object tag, Context context, Handler preloadHandler) {
		layer.setLabelVisible(false);
		if (tag != null && tag instanceof AppItem) {
			AppItem itemInfo = (AppItem) tag;
			if (!itemInfo.customIcon && 
					itemInfo.intent != null && itemInfo.component != null) {
				ThreadPoolUtils.execute(new PackageResolveTask(this, context, itemInfo));
			}
		}
		return null;
	}
}
