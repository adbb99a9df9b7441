/*
 * Keeps one shared list of PeriodicTask jobs and runs the due ones on each runDueTasks call.
 * Schedule 0 runs on every call. Schedules 1 and 2 each need their own PreferenceStore last-run
 * stamp to be at least 86,400,000 ms (24 hours) old, and schedule 1 also needs AppInfo.isReady.
 * After the loop, a stamp is set to now only if a task of that schedule ran.
 */
package com.minodex.launcher.support;

import android.content.Context;

import com.minodex.kitset.util.AppInfo;
import com.minodex.launcher.layout.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class PeriodicTaskManager {
	private static PeriodicTaskManager instance = new PeriodicTaskManager();
	private List taskList = null;

	private PeriodicTaskManager() {
		if (taskList == null) {
			taskList = new ArrayList();
		}
	}

	public static PeriodicTaskManager getInstance() {
		return instance;
	}

	public void runDueTasks(Context context) {
		try {
		    long installWeeklyLastRun = PreferenceStore.getInstance().getInstallWeeklyLastRun();
		    long sundayWeeklyLastRun = PreferenceStore.getInstance().getSundayWeeklyLastRun();
		    // Seeds the schedule-2 stamp from the schedule-1 stamp when only the latter is set.
		    // For example, install 1000 and sunday 0 both become 1000, so schedule-2 tasks wait
		    // instead of running at once.
		    if (sundayWeeklyLastRun <= 0 && installWeeklyLastRun > 0) {
		        PreferenceStore.getInstance().setSundayWeeklyLastRun(installWeeklyLastRun);
		        sundayWeeklyLastRun = installWeeklyLastRun;
		    }

			long now = System.currentTimeMillis();

			boolean installWeeklyRun = false;
			boolean sundayWeeklyRun = false;

			for (Object task : taskList) {
			    if (task != null) {
    			    PeriodicTask t = (PeriodicTask) task;
    			    int taskSchedle = t.getSchedule();
	                if (taskSchedle == 0) {
	                    t.run(context);
	                } else if (taskSchedle == 1 && AppInfo.isReady(context)) {
	                    if (now - installWeeklyLastRun >= 86400000L) {
	                        t.run(context);
	                        installWeeklyRun = true;
	                    }
	                } else if (taskSchedle == 2) {
	                    if (now - sundayWeeklyLastRun >= 86400000L) {
	                        t.run(context);
	                        sundayWeeklyRun = true;
	                    }
	                }
			    }
			}
            // Only update the "last run" pref for tasks we've actually run.
			if (installWeeklyRun) {
			    PreferenceStore.getInstance().setInstallWeeklyLastRun(now);
			}
			if (sundayWeeklyRun) {
			    PreferenceStore.getInstance().setSundayWeeklyLastRun(now);
			}
		} catch (Exception e) {
			// An exception from any task ends the pass here, before the stamps are saved, and is
			// not rethrown.
			e.printStackTrace();
		}
	}

	public void addTask(PeriodicTask task) {
		// Duplicates by equals are ignored.
		if (!taskList.contains(task)) {
			taskList.add(task);
		}
	}
}
