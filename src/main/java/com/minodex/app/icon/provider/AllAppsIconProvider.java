/*
 * Draws the launcher's all-apps entry from the theme drawable "bingo_allapps" and hides its label.
 * One shared instance is created lazily on the first getInstance call.
 */
package com.minodex.app.icon.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.theme.res.ThemeResources;

public class AllAppsIconProvider extends IconRenderer {
	private static AllAppsIconProvider instance;

	private AllAppsIconProvider() {
		super();
	}

	public static AllAppsIconProvider getInstance() {
		if (instance == null) {
			instance = new AllAppsIconProvider();
		}

		return instance;
	}

	/**
	 * super.loadIcon runs first, and the label is hidden for every tag. Only an AppItem of type
	 * 2026 gets a bitmap, which is stored on the item and returned. Any other tag returns null.
	 */
	@Override
	public Bitmap loadIcon(IconLayerState layer, Object tag, Context context, Handler preloadHandler) {
		super.loadIcon(layer, tag, context, preloadHandler);
		layer.setLabelVisible(false);
		if (tag != null && tag instanceof AppItem) {
			final AppItem appItem = (AppItem) tag;
			if (appItem.itemType == 2026) {
				appItem.icon = BitmapUtils.toBitmap(ThemeResources.getDrawable("bingo_allapps"));
				return appItem.icon;
			} 
		}
		return null;
	}
}
