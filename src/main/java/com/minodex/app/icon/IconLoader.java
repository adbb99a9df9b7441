/*
 * Resolves a bitmap for an AppItem from a key, looking first in the app filter's bitmap cache and
 * then in the theme's icon drawables. A theme hit is scaled to the launcher icon size and written
 * back to the cache, so later calls for the same key take the cache path. The resolved bitmap is
 * also stored on the item.
 */
package com.minodex.app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.ui.IconSizes;
import com.minodex.storage.StorageUtils;
import com.minodex.theme.res.ThemeResources;

public class IconLoader {
	public static boolean isSpecialItem(Context context, AppItem itemInfo) {
		return false;
	}
	/**
	 * A null item gives null. A custom icon returns the item's own bitmap unchanged, with no cache
	 * or theme lookup. On a miss in both the cache and the theme, info.icon is set to null. Any
	 * exception is printed and the bitmap assigned up to that point is returned.
	 */
	public static Bitmap loadIcon(AppItem info, String key) {
		Bitmap bitmap = null;
		if (info == null)
			return bitmap;
		if (info.customIcon) {
			bitmap = info.icon;
		} else {
			try {
				bitmap = StorageUtils.getAppFilter().getBitmap(key);
				if (bitmap != null) {
					info.icon = bitmap;
				} else {
					StorageUtils.getAppFilter();
					Drawable icon = null;
					if ((icon = ThemeResources.getIconDrawable(AppContextHolder.getContext(), key)) != null) {
						// The drawable is rendered at IconSizes.getIconSize for the app context,
						// so cached bitmaps share one size.
						bitmap = BitmapUtils.drawableToBitmap(icon, IconSizes.getIconSize(StorageUtils.getAppContext()));
						StorageUtils.getAppFilter().putBitmap(key, bitmap);
						info.icon = bitmap;
					} else {
						info.icon = bitmap;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
