/*
 * A lazily created single instance maps gesture actions to launcher behaviour, based on boolean
 * switches stored in the "bingo_switch" preferences. handleGestureUp passes the up action into the
 * private dispatcher, which reads the matching switch with a default of false.
 */
package com.minodex.launcher;

import com.minodex.kitset.util.PrefsUtil;


/**
 * 手势设置：上滑、下滑手势响应
 */

public class GestureSettings {
    private static GestureSettings instance = null; // 单例

    private GestureSettings() {
    }

    public static GestureSettings getInstance() {
        if (instance == null) {
            instance = new GestureSettings();

        }

        return instance;
    }

    public void handleGestureUp(Launcher launcher) {
        handleGesture("settings_personal_gesture_up", launcher);
    }


    //响应手势
    private void handleGesture(String action, final Launcher launcher) {
        // The down action refreshes the top menu only when "switch_downnews" is true.
        if ("settings_personal_gesture_down".equals(action)) {
            boolean newsPrefs = (boolean) PrefsUtil.get(launcher, "bingo_switch", "switch_downnews", false);
            if (newsPrefs == true) {
                launcher.refreshTopMenu();
            }

        } else if ("settings_personal_gesture_up".equals(action)) {
            boolean searchPrefs = (boolean) PrefsUtil.get(launcher, "bingo_switch",
                    "switch_upsearchapp", false);
            if (searchPrefs == true) {
            }
        }
    }


}
