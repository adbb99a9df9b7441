/*
 * Fixed constants exposed through getters: getMode always returns 1, the default build, and
 * getChannel always returns "default" and never reads its context.
 */
package com.minodex.kitset.util;

import android.content.Context;

/**
 * Build variant. Mode 2 is the overseas variant (Google search, English month names, Play
 * store, no Chinese calendar tab); any other value is the default build, which this is.
 */
public class AppInitializer {

	private static final int MODE = 1;

	private static final String CHANNEL = "default";

	public static int getMode() {
		return MODE;
	}

	/**
	 * Distribution channel name, for analytics and requests.
	 */
	public static String getChannel(Context context) {
		return CHANNEL;
	}
}
