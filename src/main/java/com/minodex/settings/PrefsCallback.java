/*
 * Callback run by PrefsChangeForwarder when the preference key it was registered for changes.
 */
package com.minodex.settings;

import android.content.SharedPreferences;

public interface PrefsCallback {
    public void onPrefChanged(SharedPreferences sharedPreferences, String key);
}
