/*
 * Runs tasks on one shared cached thread pool, created on the first execute call and reused after
 * that.
 */
package com.britedor.weather.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

	private static ExecutorService executor = null;

	public static void execute(Runnable runnable) {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(runnable);
	}

}
