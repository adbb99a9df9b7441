/*
 * Serializable record of one local wallpaper entry: its category, name, type, icon resource and
 * preview path.
 */
package com.minodex.launcher.wallpaper.wallpaper.model;

import java.io.Serializable;

public class LocalWallpaperInfo implements Serializable {
	public int categoryId;
	public String name;
	public int type;
	public int iconResId;
	public String previewPath;
}
