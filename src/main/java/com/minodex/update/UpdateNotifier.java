/*
 * Runs one update check: it caches any update info for later display and then records when this
 * check ran.
 */
package com.minodex.update;

import android.content.Context;

import com.minodex.launcher.update.UpdateManager;
import com.minodex.webconnect.versionupdate.VersionDetector;

/**
 * Periodic update check run by SoftUpdateService.
 */
public class UpdateNotifier {

	/**
	 * Fetches and caches the update info (UpdateManager.remindUpdate shows it later), then records
	 * the time of this check. Runs on a background thread.
	 */
	public static void notifyUpdate(Context context) {
		UpdateManager.cacheUpdateInfo(context);
		// The time is saved whether or not update info was found, so the check counts as done
		// either way.
		VersionDetector.getInstance().saveLastDetectTime(System.currentTimeMillis());
	}
}
