/*
 * Reads device identifiers, the app version name and network state from Android system services. A
 * missing service or a caught exception gives an empty string or false instead of an error.
 */
package com.britedor.weather.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class TelephonyUtils {

	private static boolean initialized = false;

	public static boolean enabled = false;

	/**
	 * 获取设备IMEI值
	 * 
	 * @param context
	 *            上下文对象
	 * @return 设备IMEI
	 */
	public static String getDeviceId(Context context) {
		// Returns "" when the telephony service is absent, when the call throws (for example
		// without permission) or when it yields null, so the result is never null.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return "";
		}
		String deviceId = null;
		try {
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * 获取IMSI值
	 * 
	 * @param context
	 *            上下文对象
	 * @return IMSI值
	 */
	public static String getSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return "";
		}
		// A failing getSubscriberId (no permission) gives "", as in getDeviceId.
		String subId = null;
		try {
			subId = tm.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (subId == null) {
			subId = "";
		}
		return subId;
	}

	public static String getVersionName(Context context) {
		// Looks up the version of this app's own package.
		return getVersionName(context, context.getPackageName());
	}

	public static String getVersionName(Context context, String packageName) {
		String versionName = "";
		try {
			// Any exception, such as an unknown package name, is logged and leaves the result as
			// the initial empty string.
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			versionName = pi.versionName;
		} catch (Exception e) {
			Log.e("TelephoneUtil", e.toString());
		}
		return versionName;
	}

	/**
	 * Synchronized on the class. Returns true only when the context is non-null, the connectivity
	 * service exists, and the active network is both available and connected; every other case
	 * returns false.
	 */
	public static synchronized boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isAvailable() && info.isConnected()) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
