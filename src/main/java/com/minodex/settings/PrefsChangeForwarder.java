/*
 * Receives each change to the shared preferences and passes it on to the single PrefsCallback
 * registered for that key in SettingsManager.prefsCallbacks; keys with no callback are ignored.
 */
package com.minodex.settings;

import android.content.SharedPreferences;

class PrefsChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingsManager owner;

    PrefsChangeForwarder(SettingsManager settingsManager) {
        owner = settingsManager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        PrefsCallback callback = (PrefsCallback) SettingsManager.prefsCallbacks.get(key);
        if (callback != null) {
            callback.onPrefChanged(sharedPreferences, key);
        }
    }
}
