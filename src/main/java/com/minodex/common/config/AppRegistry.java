/*
 * Registration hook with an empty body; calling register has no effect.
 */
package com.minodex.common.config;

/**
 * Start-up registration hook run once from DockbarPolicy.init. Nothing in the launcher registers
 * anything through it, so it does nothing.
 */
public class AppRegistry {

	public static void register() {
	}
}
