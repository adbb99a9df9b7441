/*
 * Singleton over the launcher's SharedPreferences that adds a few settings of its own and relays
 * preference changes to per-key callbacks. getInstance fetches prefs before it constructs the
 * instance, because the constructor reads prefs and registers a listener on it. Two values are
 * cached at construction, and the setter keeps folderInnerRecommend in step; isNavigationBackPress
 * reads the store on each call.
 */
package com.minodex.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.settings.LauncherSettings;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager extends LauncherSettings {

    private static SettingsManager instance;
    private static SharedPreferences prefs;
    /**
     * Kept in a static field because SharedPreferences holds its change listeners only weakly;
     * without a strong reference the forwarder could be collected and stop receiving changes.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * One callback per key: adding a second callback for the same key replaces the first.
     */
    static Map prefsCallbacks = new HashMap();

    private boolean folderInnerRecommend;
    private boolean grayBlackWallpaper;

    public static synchronized SettingsManager getInstance() {
        if (prefs == null) {
            prefs = LauncherSettings.getInstance().getPrefs();
        }
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    private SettingsManager() {
        this(AppContextHolder.getContext());
    }

    protected SettingsManager(Context context) {
        super(context);

        // Defaults apply when a key is absent: false for the folder setting and true for the
        // wallpaper one.
        this.folderInnerRecommend = prefs.getBoolean("setting_folder_inner_recommend", false);
        this.grayBlackWallpaper = prefs.getBoolean("wallpaper_gray_black", true);

        prefsListener = new PrefsChangeForwarder(this);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    public void addPrefsCallback(String prefKey, PrefsCallback callback) {
        prefsCallbacks.put(prefKey, callback);
    }

    public boolean isFolderInnerRecommend() {
        return folderInnerRecommend;
    }

    public void setFolderInnerRecommend(boolean folderInnerRecommend) {
        this.folderInnerRecommend = folderInnerRecommend;
        prefs.edit().putBoolean("setting_folder_inner_recommend", folderInnerRecommend).commit();
    }

    public boolean isGrayBlackWallpaper() {
        return grayBlackWallpaper;
    }

    public boolean isNavigationBackPress() {
        return prefs.getBoolean("settings_navigation_back_press", true);
    }
}
