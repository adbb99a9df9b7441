package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;

public class DefaultIconRenderer extends IconRenderer {
	public DefaultIconRenderer() {
	}

	@Override
	public Bitmap loadIcon(IconLayerState layerState, Object itemInfo, Context context, Handler handler) {
		return super.loadIcon(layerState, itemInfo, context, handler);
	}
}
