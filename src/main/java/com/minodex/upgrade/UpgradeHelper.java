/*
 * Fetches update info on the caller's thread, then posts the UI result to the given handler: the
 * update dialog when info was cached, a toast when a manual check found nothing, and nothing
 * otherwise.
 */
package com.minodex.upgrade;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.minodex.launcher.R;
import com.minodex.launcher.update.UpdateManager;

/**
 * Update check started from the settings screen.
 */
public class UpgradeHelper {

	/**
	 * Fetches the update info on the calling (background) thread, then on the handler's thread
	 * shows the update dialog, or, for a check the user asked for, a "no new version" toast.
	 */
	public static void startUpgrade(final Activity activity, Handler handler, boolean manual) {
		// This is a blocking call, so the caller's thread must not be the main thread; all UI work
		// goes through the handler.
		boolean hasUpdateInfo = UpdateManager.cacheUpdateInfo(activity);
		if (hasUpdateInfo) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					UpdateManager.showUpdateDialog(activity);
				}
			});
		} else if (manual) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, R.string.launcher_update_no_new, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
