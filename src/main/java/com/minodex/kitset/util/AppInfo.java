/*
 * Static facts about the app and the device. load caches the version name and code from the
 * ContextUtils context, and does nothing if that context is not set yet. getCurrentProcessName
 * uses the platform call on API 28 and later, and otherwise scans the running processes for this
 * pid. The four device checks compare Build.DEVICE or Build.MODEL, ignoring case, against lists
 * that are empty, so each one returns false.
 */
package com.minodex.kitset.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.britedor.weather.util.TelephonyUtils;

import java.util.List;
import java.util.Locale;

/**
 * Facts about this app and the device it runs on. Version name, IMEI, IMSI and network state
 * come from com.britedor.weather.util.TelephonyUtils.
 */
public class AppInfo {

	/**
	 * Devices and models that get the tall or full-screen wallpaper treatment. None are known.
	 */
	private static final String[] TALL_WALLPAPER_DEVICES = {};
	private static final String[] TALL_WALLPAPER_MODELS = {};
	private static final String[] FULL_SCREEN_DEVICES = {};
	private static final String[] FULL_SCREEN_MODELS = {};

	/**
	 * Only load fills these two fields; until load runs they stay null and 0.
	 */
	private static String versionName;
	private static int versionCode;

	/**
	 * Caches the own version from the context given to ContextUtils.initialize.
	 */
	public static void load() {
		Context context = ContextUtils.getContext();
		if (context == null) {
			return;
		}
		versionName = TelephonyUtils.getVersionName(context);
		versionCode = getVersionCode(context);
	}

	public static int getVersionCode(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionCode is the int field, which API 28 deprecates in favour of
			// getLongVersionCode.
			return pi.versionCode;
		} catch (Exception e) {
			// Any failure, including a package that cannot be found, reads as version 0.
			return 0;
		}
	}

	public static String getCurrentProcessName() {
		// API 28 is Android 9, the first level with Application.getProcessName.
		if (Build.VERSION.SDK_INT >= 28) {
			return android.app.Application.getProcessName();
		}
		Context context = ContextUtils.getContext();
		if (context == null) {
			return null;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		// Matching is by pid because one app can run several processes under different names.
		int pid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return null;
	}

	public static boolean isEnabled(Context context) {
		return true;
	}

	/**
	 * Gate for the daily background tasks: they need the network.
	 */
	public static boolean isReady(Context context) {
		return TelephonyUtils.isNetworkAvailable(context);
	}

	public static boolean isTallWallpaperDevice() {
		return contains(TALL_WALLPAPER_DEVICES, Build.DEVICE);
	}

	public static boolean isTallWallpaperModel() {
		return contains(TALL_WALLPAPER_MODELS, Build.MODEL);
	}

	public static boolean isFullScreenDevice() {
		return contains(FULL_SCREEN_DEVICES, Build.DEVICE);
	}

	public static boolean isFullScreenModel() {
		return contains(FULL_SCREEN_MODELS, Build.MODEL);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	private static boolean contains(String[] list, String value) {
		for (String s : list) {
			// s is the list entry, so a null Build value does not throw: equalsIgnoreCase(null)
			// returns false.
			if (s.equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}
}
