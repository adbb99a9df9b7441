package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.app.icon.IconLoader;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconView;
import com.minodex.launcher.view.icon.ui.factory.IconModelUtils;

public class AppHintIconRenderer extends IconRenderer {
	private String hintType;

	public AppHintIconRenderer(String hintType) {
		this.hintType = hintType;
	}

	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView view) {
		IntentFilter[] filters = super.getIntentFilters(view);

		if (NO_FILTERS == filters) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(HiBroadcastReceiver.ACTION_APP_HINT);
			filters = new IntentFilter[] { filter };
		} else 
		if (IconModelUtils.asItemInfo(view.getItemInfo()) != null) {
			filters[0].addAction(HiBroadcastReceiver.ACTION_APP_HINT);
		}

		return filters;
	}

	@Override
	public boolean handleBroadcast(Context context, Intent intent, LauncherIconView view) {
		boolean consumed = false;
		if (super.handleBroadcast(context, intent, view)) {
			consumed = true;
		} else {
			String hintType = intent.getStringExtra("hilauncher_apphint_type");
			if (!StringUtils.isEmpty(hintType)) {
				if (hintType.equals(this.hintType)) {
					int count = intent.getIntExtra("hilauncher_apphint_count", 0);
					if ("hilauncher_apphint_phone".equals(hintType) && !LauncherSettings.getInstance().isPhoneHintEnabled()) {
						count = 0;
					}
					if ("hilauncher_apphint_mms".equals(hintType) && !LauncherSettings.getInstance().isMmsHintEnabled()) {
						count = 0;
					}
					view.onCountUpdated(count);
				}
			}
		}

		return consumed;
	}

	@Override
	public Bitmap loadIcon(IconLayerState layerState, Object itemInfo, Context context, Handler handler) {
		super.loadIcon(layerState, itemInfo, context, handler);
		if (itemInfo != null && itemInfo instanceof AppItem) {
			AppItem model = (AppItem) itemInfo;

			if (!model.customIcon) {
				String query_string = AppLookup.resolve(model.intent.toUri(0));

				if (query_string != null) {
					model.intent.removeExtra("sourceBounds");

					Bitmap icon = IconLoader.loadIcon(model, query_string);
					if (icon != null) {
						model.icon = icon;
						handler.sendEmptyMessage(0);
						return icon;
					}
				}
			}
		}

		return null;
	}
}
