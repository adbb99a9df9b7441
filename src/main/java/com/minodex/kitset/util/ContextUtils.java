/*
 * Holds one process-wide context, set by initialize and read back by getContext, which returns
 * null until initialize has run.
 */
package com.minodex.kitset.util;

import android.content.Context;

/**
 * Keeps the application context for the kitset helpers that read one without an argument.
 */
public class ContextUtils {

	private static Context context;

	public static void initialize(Context ctx) {
		Context app = ctx.getApplicationContext();
		context = app != null ? app : ctx;
	}

	public static Context getContext() {
		return context;
	}
}
