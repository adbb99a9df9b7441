/*
 * A Condition whose check posts the launcher's first-launch work to the main thread when
 * LauncherCallbacks.isFirstLaunch reports a first launch, and answers true in every case.
 * FirstLaunchTask only holds the launcher and calls onFirstLaunch when the posted message runs.
 * onFirstLaunch therefore runs after the main-thread work that is running now, not inside check.
 */
package com.minodex.launcher;

import android.os.Handler;
import android.os.Looper;

import com.minodex.launcher.layout.Condition;
import com.minodex.launcher.layout.LauncherCallbacks;

/**
 * Run by LauncherCallbacks.checkReadMe on a launcher's first start. It returns true, so the
 * read-me flag is stored and it does not run again. On a first launch, onFirstLaunch is posted:
 * this runs early in onCreate, and the launcher reads its launch intent in onPreInit first.
 */
class LoadCallback implements Condition {
    final BaseLauncher launcher;

    LoadCallback(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean check() {
        if (LauncherCallbacks.isFirstLaunch(launcher)) {
            // A new Handler on the main looper is made for each call; posting queues the task
            // behind whatever the main thread is already running.
            new Handler(Looper.getMainLooper()).post(new FirstLaunchTask(launcher));
        }
        return true;
    }

    static class FirstLaunchTask implements Runnable {
        final BaseLauncher launcher;

        FirstLaunchTask(BaseLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void run() {
            launcher.onFirstLaunch();
        }
    }
}
