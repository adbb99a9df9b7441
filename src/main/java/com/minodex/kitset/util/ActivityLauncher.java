/*
 * Wraps startActivity and startActivityForResult so that a missing target
 * (ActivityNotFoundException) or a refused one (SecurityException) is logged and swallowed.
 * Callers get no sign that nothing started. openUrl and ApkInstaller go through the same wrapper.
 * The other methods find the foreground process through ActivityManager and show or hide the soft
 * keyboard for a view.
 */
package com.minodex.kitset.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.minodex.kitset.tools.SimpleBrowserActivity;

import java.util.List;

/**
 * Starts activities without letting a missing or protected target crash the caller.
 */
public class ActivityLauncher {

	private static final String TAG = "ActivityLauncher";

	public static void startActivity(Context context, Intent intent) {
		// A context that is not an activity has no task to start into, so the platform requires
		// NEW_TASK. The flag is added to the caller's own intent object.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "no activity for " + intent, e);
		} catch (SecurityException e) {
			Log.e(TAG, "not allowed to start " + intent, e);
		}
	}

	/**
	 * No flags are added here, because NEW_TASK would make the platform cancel the result at once.
	 */
	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "no activity for " + intent, e);
		} catch (SecurityException e) {
			Log.e(TAG, "not allowed to start " + intent, e);
		}
	}

	/**
	 * Opens the address in the built-in browser screen.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(context, SimpleBrowserActivity.class);
		intent.putExtra("url", url);
		// This flag is set whatever the context is, so it is present even when startActivity would
		// not add it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(context, intent);
	}

	/**
	 * Package of the process running in the foreground, or null when it is not known.
	 */
	public static String getForegroundPackage(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// The first process at foreground importance is taken. A process that hosts several
			// packages returns the first entry in pkgList, and one with an empty list falls back
			// to its process name.
			if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (info.pkgList != null && info.pkgList.length > 0) {
					return info.pkgList[0];
				}
				return info.processName;
			}
		}
		return null;
	}

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// A view that is not attached to a window has no token, so nothing is hidden.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Focus is requested first because showSoftInput acts on the view that has input
			// focus.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
