/*
 * Sends the user to the place where the default home app is chosen: the system home settings
 * screen, or a chooser over all home apps when that screen is missing.
 */
package com.minodex.settings.defaulthome;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Lets the user choose this launcher as the default home app.
 */
public class DefaultHomeHelper {

    /**
     * Opens the system's home app settings; where there are none, the home chooser is shown.
     */
    public static void setDefaultHome(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(Intent.createChooser(home, null));
        }
    }
}
