/*
 * Stateless helpers with no shared state: process exit, a device summary for crash reports, a
 * check that a component exists, and a check for the default home app. exitApp finishes a calling
 * activity before killing its own process. The other methods only query Build, DisplayMetrics,
 * PackageManager and TelephonyUtils.
 */
package com.minodex.kitset.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;

import com.britedor.weather.util.TelephonyUtils;

/**
 * Leaving the app, and facts about the device and the home setting.
 */
public class AppExitHelper {

	public static void exitApp(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		// Kills this process at once. finish above only asks the activity to close and does not
		// wait, so its onDestroy may never run.
		Process.killProcess(Process.myPid());
	}

	/**
	 * Several lines about the device and the app, for crash reports.
	 */
	public static String getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		StringBuilder sb = new StringBuilder();
		sb.append("Model: ").append(Build.MODEL).append('\n');
		sb.append("Manufacturer: ").append(Build.MANUFACTURER).append('\n');
		sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n");
		// For example "Screen: 1080x1920 @480dpi". The pixel sizes are those of the current
		// orientation.
		sb.append("Screen: ").append(dm.widthPixels).append('x').append(dm.heightPixels).append(" @").append(dm.densityDpi).append("dpi\n");
		sb.append("App version: ").append(TelephonyUtils.getVersionName(context)).append('\n');
		return sb.toString();
	}

	/**
	 * Whether the component, given flattened or in ComponentName.toString() form, is installed.
	 */
	public static boolean hasComponent(Context context, String componentString) {
		if (componentString == null) {
			return false;
		}
		String flat = componentString;
		// Accepts ComponentName.toString() output: "ComponentInfo{pkg/.Cls}" is stripped to
		// "pkg/.Cls" before unflattening.
		if (flat.startsWith("ComponentInfo{") && flat.endsWith("}")) {
			flat = flat.substring("ComponentInfo{".length(), flat.length() - 1);
		}
		// unflattenFromString gives null when there is no '/', so a bare package name counts as
		// not installed.
		ComponentName cn = ComponentName.unflattenFromString(flat);
		if (cn == null) {
			return false;
		}
		try {
			// Only activities are looked up, so a service or receiver component raises
			// NameNotFoundException and reads as absent.
			context.getPackageManager().getActivityInfo(cn, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Whether this app is the default home screen.
	 */
	public static boolean isDefaultHome(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// When no default home is chosen, MATCH_DEFAULT_ONLY resolves to the system chooser in the
		// android package, so the comparison is false.
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return info != null && info.activityInfo != null
				&& context.getPackageName().equals(info.activityInfo.packageName);
	}
}
