/* Stand-in for the remote configuration of the ads SDK (see AppAds): fixed switches, all on. */
package com.minodex.launcher.config;

public class StatisticsConfig {

	/**
	 * The pull-down top menu on the home screen.
	 */
	public boolean isTopMenuEnabled() {
		return true;
	}

	/**
	 * The periodic usage statistics report.
	 */
	public boolean isStatsEnabled() {
		return true;
	}

	/**
	 * The long-press popup in the all-apps list.
	 */
	public boolean isEnabled() {
		return true;
	}
}
