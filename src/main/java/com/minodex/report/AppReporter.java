/*
 * Logs a first-launch message at info level under the tag AppReporter and sends nothing anywhere.
 */
package com.minodex.report;

import android.util.Log;

/**
 * First-launch report. No report server is set up, so the report is only logged.
 */
public class AppReporter {

	private static final String TAG = "AppReporter";

	public static void report() {
		Log.i(TAG, "first launch");
	}
}
