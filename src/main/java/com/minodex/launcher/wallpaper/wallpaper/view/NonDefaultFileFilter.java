/*
 * Filename filter that keeps every file except those whose name contains default_wallpaper.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

class NonDefaultFileFilter implements FilenameFilter {
	NonDefaultFileFilter(WpLocalLoadOnSubscribe owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String name) {
		// A null or empty name is accepted, and the directory argument is not consulted.
		if (TextUtils.isEmpty(name))
			return true;
		if(name.contains("default_wallpaper"))
			return false;
		return true;
	}
	final WpLocalLoadOnSubscribe owner;
}
