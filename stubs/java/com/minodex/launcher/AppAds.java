/* Stand-in for the ads / remote-configuration SDK the launcher starts in LauncherApplication (not
 * served by any registry): it loads no ads and fetches no configuration; getConfig returns a fixed
 * StatisticsConfig with every feature switched on. */
package com.minodex.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.minodex.launcher.config.StatisticsConfig;

public final class AppAds {
	private static final String TAG = "AppAds";
	private static AppAds instance;

	private final Application application;
	private final StatisticsConfig config = new StatisticsConfig();

	private AppAds(Application application) {
		this.application = application;
	}

	/**
	 * Keeps the application it is given; in one process that is always the same one (under
	 * Robolectric every test makes a new Application, and getContext must give the current one).
	 */
	public static synchronized void init(Application application) {
		if (instance == null || instance.application != application) {
			instance = new AppAds(application);
		}
	}

	/**
	 * Null until init has run.
	 */
	public static synchronized AppAds getInstance() {
		return instance;
	}

	public void start() {
		Log.d(TAG, "start");
	}

	public void stop() {
		Log.d(TAG, "stop");
	}

	public Context getContext() {
		return application;
	}

	public StatisticsConfig getConfig() {
		return config;
	}
}
