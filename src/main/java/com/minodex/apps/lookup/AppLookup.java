/*
 * Converts between intents and theme-icon keys. resolve parses an intent URI, builds the
 * lower-case "package|class" key of its explicit component, and returns it only when
 * ThemeResources has an icon under that key; isSpecialUri is the boolean form of this check.
 * findComponent goes the other way, splitting a key and searching the installed launcher
 * activities for a case-insensitive match. lookupComponent returns that match as a two-string
 * array. The static methods and the singleton's methods both read the context from
 * AppContextHolder, so the holder must be filled first.
 */
package com.minodex.apps.lookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.theme.res.ThemeResources;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

/**
 * Maps an intent to its theme-icon key and a key back to an installed component. Keys have the
 * form "package|class" in lower case, e.g. "com.android.camera|com.android.camera.camera".
 */
public class AppLookup {

	private static AppLookup instance;

	private AppLookup() {
	}

	/**
	 * Lazy singleton; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized AppLookup getInstance() {
		if (instance == null) {
			instance = new AppLookup();
		}
		return instance;
	}

	/**
	 * The key of the intent's component when the theme has an icon for it, otherwise null. Intents
	 * without a component and unparsable URIs give null.
	 */
	public static String resolve(String intentUri) {
		if (intentUri == null) {
			return null;
		}
		Intent intent;
		try {
			intent = Intent.parseUri(intentUri, 0);
		} catch (URISyntaxException e) {
			return null;
		}
		// Only explicit intents carry a component; an implicit intent such as a bare ACTION_VIEW
		// gives null here.
		ComponentName component = intent.getComponent();
		if (component == null) {
			return null;
		}
		// Locale.US keeps lower-casing independent of the device locale; under a Turkish locale,
		// for example, "I" would not become "i". Example: component com.android.camera/.Camera
		// gives "com.android.camera|com.android.camera.camera".
		String key = (component.getPackageName() + "|" + component.getClassName()).toLowerCase(Locale.US);
		Context context = AppContextHolder.getContext();
		// Without a context the icon cannot be looked up, so the key is treated as having no theme
		// icon.
		if (context == null || ThemeResources.getIconDrawable(context, key) == null) {
			return null;
		}
		return key;
	}

	/**
	 * True for intents whose component has a theme icon.
	 */
	public static boolean isSpecialUri(String intentUri) {
		return resolve(intentUri) != null;
	}

	/**
	 * The installed launcher activity whose package and class equal the key's, ignoring case, or
	 * null when there is none.
	 */
	public ComponentName findComponent(String key) {
		if (key == null) {
			return null;
		}
		// Splits at the first '|', so "a|b|c" gives package "a" and class "b|c"; a key with no '|'
		// gives null.
		int split = key.indexOf('|');
		if (split < 0) {
			return null;
		}
		String pkg = key.substring(0, split);
		String cls = key.substring(split + 1);
		Context context = AppContextHolder.getContext();
		if (context == null) {
			return null;
		}
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = context.getPackageManager();
		// Only MAIN/LAUNCHER activities are searched, so a key naming an installed but
		// non-launcher activity gives null.
		List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
		if (infos == null) {
			return null;
		}
		for (ResolveInfo info : infos) {
			ActivityInfo activity = info.activityInfo;
			if (activity != null && pkg.equalsIgnoreCase(activity.packageName)
					&& cls.equalsIgnoreCase(activity.name)) {
				// Built from the installed activity's own names, not from the key, so the result
				// has the real casing that the lower-case key lost.
				return new ComponentName(activity.packageName, activity.name);
			}
		}
		return null;
	}

	/**
	 * {package, class} of findComponent(key), or null.
	 */
	public String[] lookupComponent(String key) {
		ComponentName component = findComponent(key);
		if (component == null) {
			return null;
		}
		return new String[] { component.getPackageName(), component.getClassName() };
	}

	/**
	 * Hint label for the app of this intent. No hint labels are stored, so this is always null.
	 */
	public String getLabel(Intent intent) {
		return null;
	}
}
