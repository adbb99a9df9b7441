/*
 * Preference screen base that routes clicks on ClickablePreference items to their handleClick,
 * whether the click arrives through the preference tree or through a per-preference click
 * listener; other preference types are left to the default handling.
 */
package com.minodex.settings;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.minodex.framework.view.preference.ClickablePreference;

public class BasePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {
        handlePreference(preference);

        // Delegating keeps the default tree-click behaviour, such as opening nested
        // PreferenceScreens.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        handlePreference(preference);
        return true;
    }

    public void handlePreference(Preference preference) {
        if (preference instanceof ClickablePreference) {
            ((ClickablePreference) preference).handleClick();
        }
    }
}
