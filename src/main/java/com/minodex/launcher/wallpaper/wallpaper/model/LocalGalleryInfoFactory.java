/*
 * Builds the single local entry that stands for the device gallery, with a fixed category id,
 * type, display name and icon resource.
 */
package com.minodex.launcher.wallpaper.wallpaper.model;

import android.content.Context;

import com.minodex.launcher.wallpaper.R;

public class LocalGalleryInfoFactory {
	public static LocalWallpaperInfo createLocalGalleryInfo(Context context) {
		LocalWallpaperInfo localGalleryInfo = new LocalWallpaperInfo();
		localGalleryInfo.categoryId = 1;
		localGalleryInfo.name = "相册";
		localGalleryInfo.type = 2;
		localGalleryInfo.iconResId = R.drawable.wp_local_gallery;
		return localGalleryInfo;
	}
}
