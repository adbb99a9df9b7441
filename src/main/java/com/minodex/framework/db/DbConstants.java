/*
 * Holds a string constant used to mark database errors in crash traces.
 */
package com.minodex.framework.db;

public class DbConstants {

	/**
	 * Marks database errors in crash traces; traces containing it are not reported.
	 */
	public static final String CRASH_MARKER = "LauncherDatabase";
}
