/*
 * Reads total and available memory from ActivityManager and kills other apps' background
 * processes. One instance per process, created on the first getInstance call, serves every caller.
 */
package com.minodex.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Memory figures in MB, and clearing background processes, for the cleaner widget.
 */
public class MemoryManager {

	private static MemoryManager instance;

	private final Context context;
	private final ActivityManager activityManager;

	private MemoryManager(Context context) {
		// Keeping the application context stops the singleton from holding an activity. Later
		// getInstance calls ignore their context.
		this.context = context.getApplicationContext();
		this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public static synchronized MemoryManager getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryManager(context);
		}
		return instance;
	}

	public int getTotalMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		// Converts bytes to whole MB by integer division: 3,000,000,000 bytes gives 2861.
		return (int) (info.totalMem / (1024 * 1024));
	}

	/**
	 * {available MB, total MB}.
	 */
	public int[] getMemoryStatus(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		// Both values come from one MemoryInfo snapshot, so they describe the same moment.
		return new int[] { (int) (info.availMem / (1024 * 1024)), (int) (info.totalMem / (1024 * 1024)) };
	}

	/**
	 * Kills the background processes of every other running app.
	 */
	public void clean(boolean all) {
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses may return null, and then nothing is killed.
		if (processes == null) {
			return;
		}
		String own = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pkgList == null) {
				continue;
			}
			// A process can host several packages, so each one is killed separately, except this
			// app's own package.
			for (String pkg : info.pkgList) {
				if (!own.equals(pkg)) {
					// Requires the KILL_BACKGROUND_PROCESSES permission. Foreground processes are
					// not affected.
					activityManager.killBackgroundProcesses(pkg);
				}
			}
		}
	}
}
