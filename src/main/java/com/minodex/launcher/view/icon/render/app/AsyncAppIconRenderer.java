package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

public class AsyncAppIconRenderer extends AppIconRenderer {
	public AsyncAppIconRenderer() {
	}

	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView view) {
		IntentFilter[] filters = super.getIntentFilters(view);
		if (NO_FILTERS == filters) {
			filters = NO_FILTERS;
		} else {
			filters[0].addAction(HiBroadcastReceiver.ACTION_APP_ICON_UPDATE);
		}

		return filters;
	}

	@Override
	public boolean handleBroadcast(Context context, Intent intent, LauncherIconView view) {
		return super.handleBroadcast(context, intent, view);
	}

	@Override
	public Bitmap loadIcon(IconLayerState layerState, Object itemInfo, Context context, Handler handler) {
		if (itemInfo != null && itemInfo instanceof AppItem) {
			AppItem model = (AppItem) itemInfo;

			if (!model.customIcon && model.intent != null && model.component != null) {
				ThreadPoolUtils.execute(new AsyncAppLoadTask(this, context, model, handler));
			}
		}

		return null;
	}
}
