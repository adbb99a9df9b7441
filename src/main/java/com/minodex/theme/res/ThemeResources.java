/*
 * Finds theme drawables by resource name among the app's own drawable resources. getDrawable uses
 * the context from AppContextHolder, and getIconDrawable first turns a "package|class" key into a
 * resource name using the caller's context. Both end in findDrawable, which returns null for a
 * null context, a null or empty name, an unknown name or a resource that fails to load.
 */
package com.minodex.theme.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.minodex.launcher.layout.AppContextHolder;

import java.util.Locale;

/**
 * Theme drawables looked up by name among the app's own drawable resources. There are no theme
 * packs, so an unknown name gives null.
 */
public class ThemeResources {

	/**
	 * The drawable resource with this name, e.g. "panda_folder_background", or null when there is
	 * none or no context is set yet.
	 */
	public static Drawable getDrawable(String name) {
		return findDrawable(AppContextHolder.getContext(), name);
	}

	/**
	 * The theme icon for a "package|class" key. The key is made a resource name by lower-casing
	 * it and turning '.' and '|' into '_': "com.android.settings|com.android.settings.settings"
	 * looks up "com_android_settings_com_android_settings_settings".
	 */
	public static Drawable getIconDrawable(Context context, String key) {
		if (key == null) {
			return null;
		}
		// Locale.US keeps the lower-casing the same on every device language; under a Turkish
		// locale, for example, "I" would become a dotless i and the name would not match.
		String name = key.toLowerCase(Locale.US).replace('.', '_').replace('|', '_');
		return findDrawable(context, name);
	}

	private static Drawable findDrawable(Context context, String name) {
		if (context == null || name == null || name.length() == 0) {
			return null;
		}
		Resources res = context.getResources();
		// getIdentifier returns 0 when this package has no drawable of that name.
		int id = res.getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) {
			return null;
		}
		try {
			return res.getDrawable(id);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
