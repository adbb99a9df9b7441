package com.minodex.launcher.startup;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.Launcher;

/**
 * A utility to help the launcher to work
 */
public class LauncherHelper {

    /**
     * Notify the launcher that there should be something to be done
     */
    public static void notifyLauncher(Launcher launcher, String str) {
        // A null launcher makes the call a no-op; the pending search is stored before the action
        // is handled.
        if (launcher != null) {
            launcher.setPendingSearch(str);
            IntentUtils.handleLauncherAction(launcher, str);
        }
    }

}
