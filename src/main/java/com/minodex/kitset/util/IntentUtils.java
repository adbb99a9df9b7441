/*
 * Builds and resolves intents for launching apps, looks up packages in the PackageManager, and
 * starts the system uninstaller. Activities are started through ActivityLauncher.
 */
package com.minodex.kitset.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Intents and installed packages.
 */
public class IntentUtils {

	/**
	 * The activity the intent resolves to, or null.
	 */
	public static ResolveInfo resolveActivity(Intent intent, PackageManager pm) {
		try {
			// With flags 0, activities without CATEGORY_DEFAULT also match. Any PackageManager
			// exception gives null.
			return pm.resolveActivity(intent, 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Every activity that shows in a launcher (MAIN + LAUNCHER).
	 */
	public static List<ResolveInfo> queryLauncherActivities(PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The list comes straight from the PackageManager, so an app with several launcher
		// activities appears once for each.
		return pm.queryIntentActivities(intent, 0);
	}

	public static Intent getLaunchIntent(Context context, String pkg) {
		// Null when the package is not installed or has no launcher activity.
		return context.getPackageManager().getLaunchIntentForPackage(pkg);
	}

	/**
	 * A launcher intent for the component, or null for a null component.
	 */
	public static Intent createIntent(ComponentName component) {
		if (component == null) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(component);
		// NEW_TASK lets a non-activity context start the intent and brings forward an existing
		// task of the app. RESET_TASK_IF_NEEDED resets that task when needed, as a launcher tap
		// does.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	public static boolean isPackageInstalled(Context context, String pkg) {
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package, and that maps to
			// false.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Empty package names and the launcher's own package are left alone.
	 */
	public static boolean shouldIgnorePackage(Context launcher, String pkg) {
		// The launcher's own package is compared exactly, so the launcher never acts on itself.
		return TextUtils.isEmpty(pkg) || launcher.getPackageName().equals(pkg);
	}

	/**
	 * Asks the system to uninstall the package of an item dropped on the delete zone.
	 */
	public static void handleLauncherAction(Context launcher, String pkg) {
		if (TextUtils.isEmpty(pkg)) {
			return;
		}
		// The "package:" URI names the app for the system uninstaller, which asks the user to
		// confirm.
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
		ActivityLauncher.startActivity(launcher, intent);
	}
}
