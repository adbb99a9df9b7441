/*
 * Runnable that caches update info, then fetches the top menu and reports statistics when the
 * config enables each. An exception stops the remaining steps and is logged, not rethrown.
 */
package com.minodex.launcher;

import android.content.Context;
import android.util.Log;

import com.minodex.launcher.config.StatisticsConfig;
import com.minodex.launcher.update.UpdateManager;
import com.minodex.network.NewsApi;
import com.minodex.stats.StatsReporter;

class StatisticsTask implements Runnable {
	final StatisticsStarter owner;
	final Context context;

	StatisticsTask(StatisticsStarter owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		// The config is read before the try, so an exception here is not caught by it.
		StatisticsConfig config = AppAds.getInstance().getConfig();
		try {
			// 版本更新信息
			UpdateManager.cacheUpdateInfo(context);
			if (config.isTopMenuEnabled()) {
				NewsApi.fetchTopMenu(context);
			}
			if (config.isStatsEnabled()) {
				StatsReporter.report(context);
			}
		} catch (Exception e) {
			Log.e("UsingStateStatistics", e.toString());
		}
	}
}
