/*
 * Resets the launcher's static singletons between Robolectric tests by setting their private
 * static fields to null through reflection. This keeps state built on an earlier test's
 * Application from being reused, and it must run before the launcher starts.
 */
package com.minodex.launcher;

import com.minodex.launcher.integratefoler.promotion.PromotionCache;
import com.minodex.launcher.integratefoler.recommend.RecommendManager;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.settings.SettingsManager;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.reflect.Field;

/**
 * The launcher's singletons live as long as the process; Robolectric gives every test a new
 * Application (with its own preferences) in the same process, so a test that starts the launcher
 * first drops what an earlier test left there.
 */
public final class LauncherSingletons {

    private LauncherSingletons() {
    }

    public static void reset() {
        // settings read once from the preferences of the Application they were built on
        clear(SettingsManager.class, "instance");
        clear(SettingsManager.class, "prefs");
        clear(LauncherSettings.class, "instance");
        // recommendation folders and promotions already loaded
        clear(RecommendManager.class, "instance");
        clear(PromotionCache.class, "instance");
        // NineOldAndroids keeps its running animations in statics and only schedules the next
        // frame while that list was empty; the frame message of an earlier test's animations went
        // with that test's looper queue, so nothing would run again
        ValueAnimator.clearAllAnimations();
    }

    /**
     * A null receiver works only for static fields. A missing or non-static field, or any other
     * reflection failure, is rethrown as an AssertionError, so the test fails instead of running
     * with stale state.
     */
    private static void clear(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
