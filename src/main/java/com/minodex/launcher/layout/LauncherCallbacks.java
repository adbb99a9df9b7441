/*
 * Reads and writes launcher state kept in the PreferenceStore: whether setup or the read-me has
 * run, the screen count, wallpaper rolling, and a pending extra page. Values are stored as strings
 * and parsed on read, with fallbacks for missing or malformed entries. Screen-count calls without
 * a key ask DockbarPolicy's strategy for one, so that strategy must be set before them. The
 * wallpaper-rolling flag is cached in a static field after the first read, so later reads skip the
 * store.
 */
package com.minodex.launcher.layout;

import android.app.Activity;
import android.content.Context;

import com.minodex.launcher.layout.prefs.PreferenceStore;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.screens.ScreenViewGroup;

public class LauncherCallbacks {
    private static int cachedInt1 = -1;
    private static int cachedInt2 = 1;
    private static int cachedInt3 = -1;
    private static int cachedInt4 = -1;
    private static int cachedInt5 = -1;
    private static int cachedInt6 = -1;
    private static int cachedInt7 = -1;
    private static int cachedInt8 = -1;
    private static int cachedInt9 = -1;
    private static int cachedInt10 = -1;
    private static int cachedInt11 = -1;
    private static int cachedInt12 = -1;
    private static int cachedInt13 = -1;

    private static String cachedWallpaperRolling = null;

    /**
     * Only the presence of "isInit" counts; its stored value is never inspected.
     */
    public static boolean isFirstLaunch(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (preferenceStore.contains("isInit")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True while a launcher activity is running, so an app list still missing is being loaded by
     * the launcher.
     */
    public static boolean isOnLauncher(Activity activity) {
        return AppContextHolder.launcher != null;
    }

    /**
     * Presence of "isReadMe" is enough, whatever its value, matching what checkReadMe stores.
     */
    public static boolean isReadMeShown(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (preferenceStore.contains("isReadMe")) {
            return true;
        }
        return false;
    }

    /**
     * While "isReadMe" is absent, yes is run, and "Y" is stored when it returns true. Once it is
     * present, no is run and its result is ignored.
     */
    public static void checkReadMe(Context context, Condition yes, Condition no) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (!preferenceStore.contains("isReadMe")) {
            // If yes returns false, nothing is stored, so yes runs again on the next call.
            if (yes != null && yes.check()) {
                preferenceStore.put("isReadMe", "Y");
            }
        } else if (no != null) {
            no.check();
        }
    }

    public static int getScreenCount(Context context) {
        return getScreenCount(context, null);
    }

    /**
     * A missing or non-numeric value falls back to ScreenViewGroup.defaultScreenCount: "5" gives
     * 5, while "abc" or an absent key gives the default set by DockbarPolicy.init.
     */
    public static int getScreenCount(Context context, String key) {
        int count;
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (key == null) {
            key = DockbarPolicy.getStrategy().getScreenCountKey();
        }
        String val = preferenceStore.get(key);
        if (val == null) {
            count = ScreenViewGroup.defaultScreenCount;
        } else {
            try {
                count = Integer.parseInt(val);
            } catch (NumberFormatException e) {
                count = ScreenViewGroup.defaultScreenCount;
            }
        }
        return count;
    }

    public static void setScreenCount(Context context, int count) {
        setScreenCount(context, count, null);
    }

    /**
     * The count is stored as decimal text, so 7 becomes "7", which getScreenCount parses back.
     */
    public static void setScreenCount(Context context, int count, String key) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (key == null) {
            key = DockbarPolicy.getStrategy().getScreenCountKey();
        }
        if (preferenceStore.get(key) == null) {
            preferenceStore.put(key, "" + count);
        } else {
            preferenceStore.insert(key, "" + count);
        }
    }

    /**
     * Only the first call reads the store. When the key is absent, the settings preference (true
     * if unset) is written through setWallpaperRolling, which also fills the cache.
     */
    public static boolean isWallpaperRolling(Context context) {
        if (cachedWallpaperRolling == null) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            cachedWallpaperRolling = preferenceStore.get("is_wallpaper_rolling");
            if (cachedWallpaperRolling == null) {
                setWallpaperRolling(context, LauncherSettings.getInstance().getPrefs().getBoolean("settings_screen_wallpaper_rolling", true));
            }
        }
        // Every value other than exactly "false" counts as rolling, so "true", "TRUE" or a missing
        // entry all give true.
        return cachedWallpaperRolling == null || !cachedWallpaperRolling.equals("false");
    }

    public static void setWallpaperRolling(Context context, boolean val) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // The cache is updated before the store write, so isWallpaperRolling reports the new value
        // at once.
        cachedWallpaperRolling = val ? "true" : "false";
        if (preferenceStore.contains("is_wallpaper_rolling")) {
            preferenceStore.put("is_wallpaper_rolling", cachedWallpaperRolling);
        } else {
            preferenceStore.insert("is_wallpaper_rolling", cachedWallpaperRolling);
        }
    }

    /**
     * Whether an empty page added for a drag still waits to be kept or dropped.
     */
    public static boolean isExtraScreenPending(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // Only the exact text "true" counts, so an absent key or any other value means no page is
        // pending.
        return "true".equals(preferenceStore.get("extra_screen_pending"));
    }

    /**
     * Stored as the text "true" or "false", the only values isExtraScreenPending compares against.
     */
    public static void setExtraScreenPending(Context context, boolean pending) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        if (preferenceStore.contains("extra_screen_pending")) {
            preferenceStore.put("extra_screen_pending", pending ? "true" : "false");
        } else {
            preferenceStore.insert("extra_screen_pending", pending ? "true" : "false");
        }
    }
}
