/*
 * Lazily created singleton over the private crash_counter preferences of ContextUtils.getContext.
 * Each getter reads one key, and missing keys read as 0, 0L or "". Each setter commits
 * synchronously. getLastDetectUpgradeTime reads the separate version_detect file instead, and
 * getCount reads a static field of ScreenViewGroup rather than stored data.
 */
package com.minodex.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.kitset.util.ContextUtils;
import com.minodex.launcher.screens.ScreenViewGroup;

/**
 * Counters and markers kept across launches: crashes, start-up mode, first-run tips, the
 * default-layout key. Stored in the "crash_counter" preferences of the ContextUtils context.
 */
public class CrashCounter {

	private static final String PREFS_NAME = "crash_counter";
	private static final String KEY_STARTUP_MODE = "startup_mode";
	private static final String KEY_TIPS_COUNT = "tips_count";
	private static final String KEY_CRASH_NUMS = "crash_nums";
	private static final String KEY_LAST_CRASH_TIME = "last_crash_time";
	private static final String KEY_KEY_SUFFIX = "key_suffix";
	private static final String KEY_LAYOUT_KEY = "layout_key";

	/**
	 * Written by VersionDetector.saveLastDetectTime.
	 */
	private static final String VERSION_PREFS_NAME = "version_detect";
	private static final String KEY_LAST_DETECT_UPGRADE_TIME = "last_detect_upgrade_time";

	private static CrashCounter instance;

	private final Context context;

	private CrashCounter(Context context) {
		this.context = context;
	}

	public static synchronized CrashCounter getInstance() {
		if (instance == null) {
			// The context is captured once, so ContextUtils must already hold it before the first
			// getInstance call.
			instance = new CrashCounter(ContextUtils.getContext());
		}
		return instance;
	}

	/**
	 * The platform caches the SharedPreferences object for each name, so looking it up on every
	 * call costs only a map lookup.
	 */
	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public int getStartupMode() {
		return prefs().getInt(KEY_STARTUP_MODE, 0);
	}

	public int getTipsCount() {
		return prefs().getInt(KEY_TIPS_COUNT, 0);
	}

	public void setTipsCount(int count) {
		// Unlike apply, commit blocks until the write reaches disk; the same holds for every
		// setter here.
		prefs().edit().putInt(KEY_TIPS_COUNT, count).commit();
	}

	public long getLastDetectUpgradeTime() {
		return context.getSharedPreferences(VERSION_PREFS_NAME, Context.MODE_PRIVATE)
				.getLong(KEY_LAST_DETECT_UPGRADE_TIME, 0L);
	}

	/**
	 * The default screen, on which the default layout puts its items.
	 */
	public int getCount() {
		// The value is whatever ScreenViewGroup.defaultScreen holds at the moment of the call.
		return ScreenViewGroup.defaultScreen;
	}

	public int getCrashNums() {
		return prefs().getInt(KEY_CRASH_NUMS, 0);
	}

	public void setCrashNums(int nums) {
		prefs().edit().putInt(KEY_CRASH_NUMS, nums).commit();
	}

	public long getLastCrashTime() {
		// 0L means that no crash time has been stored.
		return prefs().getLong(KEY_LAST_CRASH_TIME, 0L);
	}

	public void setLastCrashTime(long time) {
		prefs().edit().putLong(KEY_LAST_CRASH_TIME, time).commit();
	}

	public String getKeySuffix() {
		return prefs().getString(KEY_KEY_SUFFIX, "");
	}

	public void saveKey(String key) {
		prefs().edit().putString(KEY_LAYOUT_KEY, key).commit();
	}
}
