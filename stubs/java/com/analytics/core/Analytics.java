/* Stand-in for the analytics SDK (no registry serves it; the app used it under several names,
 * which now all point here): nothing is sent anywhere. Events and page resumes/pauses are kept
 * in a bounded in-memory list, oldest dropped first, and written to the log (debug level once
 * setDebugMode(true) is on, verbose otherwise). */
package com.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

public final class Analytics {
	private static final String TAG = "Analytics";
	private static final int MAX_EVENTS = 200;

	private static final Object LOCK = new Object();
	private static final ArrayDeque<String> events = new ArrayDeque<String>();
	private static AnalyticsConfig config;
	private static volatile boolean debugMode;

	private Analytics() {
	}

	public static void init(AnalyticsConfig analyticsConfig) {
		synchronized (LOCK) {
			config = analyticsConfig;
		}
		if (analyticsConfig != null) {
			log("init appKey=" + analyticsConfig.getAppKey() + " channel=" + analyticsConfig.getChannel());
		}
	}

	public static void setDebugMode(boolean enabled) {
		debugMode = enabled;
	}

	public static void onEvent(Context context, String eventId) {
		record("event " + eventId + " from " + nameOf(context));
	}

	public static void onResume(Activity activity) {
		record("resume " + nameOf(activity));
	}

	public static void onPause(Activity activity) {
		record("pause " + nameOf(activity));
	}

	private static void record(String entry) {
		String stamped = System.currentTimeMillis() + " " + entry;
		synchronized (LOCK) {
			if (events.size() >= MAX_EVENTS) {
				events.removeFirst();
			}
			events.addLast(stamped);
		}
		log(entry);
	}

	private static String nameOf(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}

	private static void log(String message) {
		if (debugMode) {
			Log.d(TAG, message);
		} else {
			Log.v(TAG, message);
		}
	}
}
