/*
 * Creates a random UUID on the first call and keeps it in the private kitset_config preferences,
 * so every later call returns the same string.
 */
package com.minodex.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Start-up configuration: the install's UUID, made once and kept.
 */
public class ConfigLoader {

	private static final String PREFS_NAME = "kitset_config";
	private static final String KEY_UUID = "uuid";

	public static void load(Context context) {
		getUuid(context);
	}

	/**
	 * synchronized keeps two threads from both finding no value and storing different UUIDs.
	 * commit writes before the value is returned.
	 */
	public static synchronized String getUuid(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String uuid = sp.getString(KEY_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}
}
