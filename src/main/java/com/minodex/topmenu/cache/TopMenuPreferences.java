/*
 * Singleton over a private preferences file that records when the mascots were last refreshed. The
 * first getInstance call fixes the application context used. Before any refresh the stored time
 * reads as 0, so the first loadMascots call always schedules one.
 */
package com.minodex.topmenu.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class TopMenuPreferences {
    private static TopMenuPreferences instance;
    private static SharedPreferences weatherPrefs;
    private SharedPreferences prefs;

    private TopMenuPreferences(Context context) {
        String name = "top_menu_preference";
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        weatherPrefs = context.getSharedPreferences("weatherconfigSp", Context.MODE_MULTI_PROCESS);
    }

    public static TopMenuPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new TopMenuPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public long getMascotTime() {
        return prefs.getLong("request_launcher_mascot_time", 0);
    }

    public void setMascotTime(long time) {
        // commit writes synchronously and returns whether it succeeded; the result is ignored
        // here.
        prefs.edit().putLong("request_launcher_mascot_time", time).commit();
    }
}
