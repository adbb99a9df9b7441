/*
 * A job PeriodicTaskManager runs; getSchedule returns 0, 1 or 2 to choose when.
 */
package com.minodex.launcher.support;

import android.content.Context;

public interface PeriodicTask {
	void run(Context context);
	int getSchedule();
}
