/*
 * Singleton periodic task that, on each run, hands a StatisticsTask for the given context to
 * ThreadPoolUtils.execute. getSchedule reports 1.
 */
package com.minodex.launcher;

import android.content.Context;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.support.PeriodicTask;

public class StatisticsStarter implements PeriodicTask {
	private static StatisticsStarter instance = new StatisticsStarter();

	public static StatisticsStarter getInstance() {
		return instance;
	}

	@Override
	public void run(final Context context) {
		ThreadPoolUtils.execute(new StatisticsTask(this, context));
	}

	@Override
	public int getSchedule() {
		return 1;
	}
}
