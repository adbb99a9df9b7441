package com.minodex.common.config;

/**
 * Broadcast action names built from the package name at start-up (see DockbarPolicy.init).
 */
public class BroadcastActions {
	/**
	 * "<package>.internal.launcher.refreshUI"; null until DockbarPolicy.init has run.
	 */
	public static String refreshUiAction;
}
