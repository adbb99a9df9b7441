package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;

public class AppIconRenderer extends IconRenderer {
	public AppIconRenderer() {
	}

	@Override
	public Bitmap loadIcon(IconLayerState layerState, Object itemInfo, Context context, Handler handler) {
		super.loadIcon(layerState, itemInfo, context, handler);

		if (itemInfo != null && itemInfo instanceof AppItem) {
			AppItem model = (AppItem) itemInfo;

			if (!model.customIcon && model.intent != null && model.component != null) {
				ThreadPoolUtils.execute(new AppIconLoadTask(this, context, model, handler));
			}
		}

		return null;
	}

	@Override
	public void applyIcon(Context context, AppItem itemInfo, IconLayerState layerState) {
		layerState.setNewInstallEnabled(DockbarPolicy.getStrategy().acceptsItem(itemInfo));
	}
}
