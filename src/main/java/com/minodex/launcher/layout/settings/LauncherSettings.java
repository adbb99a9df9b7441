/*
 * Gives read-mostly access to the user's launcher settings in the app's default SharedPreferences,
 * through one lazily created singleton. Each getter pairs a fixed key with a default, so a setting
 * never written reads as that default. The icon and text sizes fall back to values that
 * DisplayUtils computes from the context. The few setters commit at once, and getPrefs hands out
 * the same preferences object so other code can read it or register listeners on it directly.
 */
package com.minodex.launcher.layout.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.DisplayUtils;

/**
 * The user's launcher settings, kept in the default shared preferences. Every getter reads the
 * preferences on each call, so a change shows on the next read. SettingsManager extends this class.
 */
public class LauncherSettings {

    /**
     * Only getInstance assigns this; an object built through the protected constructor by a
     * subclass is separate and never stored here.
     */
    private static LauncherSettings instance;

    /**
     * Always the application context, because the constructor converts whatever it is given;
     * subclasses read it through this field.
     */
    protected final Context context;
    private final SharedPreferences prefs;

    /**
     * Built on the application context held by AppContextHolder, which must be set first.
     */
    public static synchronized LauncherSettings getInstance() {
        if (instance == null) {
            instance = new LauncherSettings(AppContextHolder.getContext());
        }
        return instance;
    }

    protected LauncherSettings(Context context) {
        this.context = context.getApplicationContext();
        // getDefaultSharedPreferences opens the package's default preference file, the same one
        // the framework's preference screens write to.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * 0 default size, 1 large, 2 small (on small screens), 3 the custom size.
     */
    public int getIconSizeMode() {
        return prefs.getInt("settings_icon_size_mode", 0);
    }

    public int getCustomIconSize() {
        // The default is computed again on every call, so until a size is stored the result is
        // whatever DisplayUtils.getAppIconSize returns at that moment.
        return prefs.getInt("settings_custom_icon_size", DisplayUtils.getAppIconSize(context));
    }

    /**
     * Label text size in pixels.
     */
    public int getTextSize() {
        // As with the icon size, the fallback comes from DisplayUtils on each call and is not
        // stored.
        return prefs.getInt("settings_text_size", DisplayUtils.getTextSize(context));
    }

    /**
     * Colour of the app names; white unless set through setAppNameColor.
     */
    public int getTextColor() {
        return prefs.getInt("settings_app_name_color", 0xFFFFFFFF);
    }

    public void setAppNameColor(int color) {
        // Writes only the colour; settings_custom_name_color, which isCustomNameColor reads, is
        // left unchanged here.
        prefs.edit().putInt("settings_app_name_color", color).commit();
    }

    /**
     * True once the user picked a name colour, which a wallpaper change then leaves alone.
     */
    public boolean isCustomNameColor() {
        return prefs.getBoolean("settings_custom_name_color", false);
    }

    /**
     * The navigation page left of the workspace.
     */
    public boolean isLayerEnabled() {
        // Treated as enabled while the key has never been written.
        return prefs.getBoolean("settings_screen_navigation_view", true);
    }

    /**
     * An extra, empty page after the last workspace screen.
     */
    public boolean isExtraPageEnabled() {
        return prefs.getBoolean("settings_extra_page", false);
    }

    /**
     * Screens scroll round from the last to the first.
     */
    public boolean isRollingCycle() {
        return prefs.getBoolean("settings_rolling_cycle", false);
    }

    public void setRollingCycle(boolean rollingCycle) {
        prefs.edit().putBoolean("settings_rolling_cycle", rollingCycle).commit();
    }

    public boolean isWallpaperLoopEnabled() {
        return prefs.getBoolean("settings_wallpaper_loop", false);
    }

    public boolean isPhoneHintEnabled() {
        // Both call hints default to on until the user turns them off.
        return prefs.getBoolean("settings_phone_hint", true);
    }

    public boolean isMmsHintEnabled() {
        return prefs.getBoolean("settings_mms_hint", true);
    }

    /**
     * A dark background behind the icon labels.
     */
    public boolean isLabelBackgroundEnabled() {
        return prefs.getBoolean("settings_label_background", false);
    }

    /**
     * The shortcut pre-loader fills the workspace before the loader binds it.
     */
    public boolean isShortcutEnabled() {
        return prefs.getBoolean("settings_shortcut_preload", true);
    }

    public boolean isScreenLocked() {
        // Defaults to off, while the edit, dock bar and default-layout settings default to on.
        return prefs.getBoolean("settings_lock_screen", false);
    }

    public boolean isEditEnabled() {
        return prefs.getBoolean("settings_edit_enabled", true);
    }

    public boolean isDockbarEnabled() {
        return prefs.getBoolean("settings_dockbar_enabled", true);
    }

    public boolean isDefaultLayout() {
        return prefs.getBoolean("settings_default_layout", true);
    }

    public boolean isWidgetWallpaperEnabled() {
        return prefs.getBoolean("settings_widget_wallpaper", false);
    }

    public int getLightBarStyle() {
        return prefs.getInt("settings_light_bar_style", 0);
    }

    /**
     * Id of the screen transition effect.
     */
    public int getCurrentEffect() {
        return prefs.getInt("settings_screen_effect", 0);
    }

    public void setCurrentEffect(int effectId) {
        prefs.edit().putInt("settings_screen_effect", effectId).commit();
    }

    /**
     * 0 4x4, 1 4x5, 2 5x5, 3 a custom grid (see DockbarPolicy.gridTypeOf).
     */
    public int getGridType() {
        return prefs.getInt("settings_grid_type", 0);
    }

    public void setGridType(int gridType) {
        prefs.edit().putInt("settings_grid_type", gridType).commit();
    }

    /**
     * {columns, rows}; 4x4 until a size is stored.
     */
    public int[] getGridSizes() {
        // A new array is built on every call, so a caller may change it without affecting the
        // store. Each value falls back to 4 on its own, so a stored column count with no row count
        // gives {columns, 4}.
        return new int[]{prefs.getInt("settings_grid_columns", 4), prefs.getInt("settings_grid_rows", 4)};
    }

    public void setGridSizes(int[] sizes) {
        // sizes needs at least two elements, columns first. Both values go in one commit, so one
        // is never stored without the other.
        prefs.edit().putInt("settings_grid_columns", sizes[0]).putInt("settings_grid_rows", sizes[1]).commit();
    }
}
