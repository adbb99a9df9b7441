/*
 * Writes debug and info messages to logcat under one shared tag, so all kitset logging can be
 * filtered together.
 */
package com.minodex.kitset.util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtils {

	private static final String TAG = "minodex";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
