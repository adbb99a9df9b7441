/*
 * Keeps the launcher's bookkeeping values in one private SharedPreferences file, behind a
 * singleton created on first use from the application context. Callers use plain string keys
 * through get, put and insert. The version, run-time, cell-size, launch-time and cleanup values
 * instead have typed getters and setters, each with its own fixed key. Every write is a
 * synchronous commit that finishes before the setter returns, so a value written on one call is
 * there for the next read.
 */
package com.minodex.launcher.layout.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.launcher.layout.AppContextHolder;

/**
 * The launcher's own key/value store (first start, read-me, screen count, version marks, stored
 * cell sizes, run times). Values are strings unless a typed accessor says otherwise; put and insert
 * both write the value.
 */
public class PreferenceStore {

    /**
     * Created once by the synchronized getInstance(Context); every later call returns this object
     * whatever context is passed in.
     */
    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    /**
     * Built on the application context held by AppContextHolder, which must be set first.
     */
    public static PreferenceStore getInstance() {
        return getInstance(AppContextHolder.getContext());
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the static instance
            // does not hold on to an activity.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("launcher_store", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean isUnset(String key) {
        return !prefs.contains(key);
    }

    /**
     * Null when the key is absent.
     */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // commit writes the file before returning, so on the main thread the caller waits for the
        // disk write.
        prefs.edit().putString(key, value).commit();
    }

    public void insert(String key, String value) {
        put(key, value);
    }

    /**
     * True when markVersion was called with this version code.
     */
    public boolean hasVersion(int versionCode) {
        // Compares the text form. After markVersion(42) the stored value is "42", so
        // hasVersion(42) is true and hasVersion(43) false. With nothing stored, equals(null) is
        // false.
        return String.valueOf(versionCode).equals(get("marked_version"));
    }

    public void markVersion(int versionCode) {
        put("marked_version", String.valueOf(versionCode));
    }

    /**
     * update tells whether the version comes from an update install.
     */
    public void setVersionName(String versionName, boolean update) {
        // Both values go in one edit and land together. version_update is shared with
        // setVersionCode, so whichever of the two ran last decides its value.
        prefs.edit().putString("version_name", versionName).putBoolean("version_update", update).commit();
    }

    public void setVersionCode(int versionCode, boolean update) {
        prefs.edit().putInt("version_code", versionCode).putBoolean("version_update", update).commit();
    }

    public long getInstallWeeklyLastRun() {
        // 0 until setInstallWeeklyLastRun has stored a time.
        return prefs.getLong("install_weekly_last_run", 0L);
    }

    public void setInstallWeeklyLastRun(long time) {
        prefs.edit().putLong("install_weekly_last_run", time).commit();
    }

    public long getSundayWeeklyLastRun() {
        return prefs.getLong("sunday_weekly_last_run", 0L);
    }

    public void setSundayWeeklyLastRun(long time) {
        prefs.edit().putLong("sunday_weekly_last_run", time).commit();
    }

    /**
     * 0 until a dock cell size is stored.
     */
    public int getCellWidth() {
        return prefs.getInt("cell_width", 0);
    }

    public void setCellWidth(int width) {
        prefs.edit().putInt("cell_width", width).commit();
    }

    public int getCellHeight() {
        return prefs.getInt("cell_height", 0);
    }

    public void setCellHeight(int height) {
        prefs.edit().putInt("cell_height", height).commit();
    }

    public void setLaunchTime(long time) {
        // Only written here; no getter in this class reads launch_time back.
        prefs.edit().putLong("launch_time", time).commit();
    }

    /**
     * Set when the last screen was left empty and is to be removed on the next resume.
     */
    public boolean isPendingCleanup() {
        return prefs.getBoolean("pending_cleanup", false);
    }

    public void setPendingCleanup(boolean pending) {
        // Committed at once so the flag is still there on the next resume even if the process ends
        // first.
        prefs.edit().putBoolean("pending_cleanup", pending).commit();
    }
}
