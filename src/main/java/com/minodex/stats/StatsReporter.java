/*
 * Logs one usage-statistics line that names the caller's package; a null context is logged as
 * "null" and does not throw.
 */
package com.minodex.stats;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics upload. No statistics server is set up, so the upload is only logged.
 */
public class StatsReporter {

	private static final String TAG = "StatsReporter";

	public static void report(Context context) {
		Log.i(TAG, "usage statistics for " + (context == null ? null : context.getPackageName()));
	}
}
