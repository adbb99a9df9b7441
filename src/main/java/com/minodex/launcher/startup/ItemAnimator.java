/*
 * Starts an activity for a tapped view with a scale-up animation from that view. The launch is
 * counted only when the start succeeds. launch delegates to animate, which does all the work.
 */
package com.minodex.launcher.startup;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherModel;

/**
 * Starts the app behind a tapped icon, scaling its window up from the icon, and counts the launch.
 */
public class ItemAnimator {

    /**
     * An activity that cannot be started is only logged, and its launch is not counted.
     */
    public static void launch(View view, Launcher launcher, Intent intent) {
        animate(view, launcher, intent);
    }

    /**
     * The same launch from any screen (the all-apps list starts apps through this form).
     */
    public static void animate(View view, Context launcher, Intent intent) {
        // Needed because the context may not be an activity. The flag is added to the caller's own
        // intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (view != null) {
                // The window grows from the view's whole bounds, starting at its top left. Without
                // a view the activity starts with no animation.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0,
                        view.getWidth(), view.getHeight());
                launcher.startActivity(intent, options.toBundle());
            } else {
                launcher.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("ItemAnimator", "Unable to launch " + intent, e);
            return;
        } catch (SecurityException e) {
            Log.e("ItemAnimator", "Unable to launch " + intent, e);
            return;
        }
        // Reached only when startActivity did not throw, since both catch blocks return.
        LauncherModel.incrementLaunchCountForIntent(launcher, intent);
    }
}
