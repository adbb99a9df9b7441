/*
 * Decodes an image file into a full-size bitmap and passes it to WallpaperManager. Failures are
 * logged and never reported to the caller.
 */
package com.minodex.kitset.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * Sets an image file as the system wallpaper.
 */
public class WallpaperApplier {

	public static void apply(Context context, String imagePath) {
		// There is no downsampling, so the whole image is held in memory.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		if (bitmap == null) {
			Log.e("WallpaperApplier", "cannot decode " + imagePath);
			return;
		}
		try {
			// setBitmap throws IOException on failure and requires the SET_WALLPAPER permission.
			WallpaperManager.getInstance(context).setBitmap(bitmap);
		} catch (Exception e) {
			Log.e("WallpaperApplier", "cannot set wallpaper " + imagePath, e);
		}
	}
}
