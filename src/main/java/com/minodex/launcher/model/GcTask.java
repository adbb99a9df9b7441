/*
 * Queued by LoaderThread after each finished load pass; running it asks the JVM to collect
 * garbage.
 */
package com.minodex.launcher.model;

class GcTask implements Runnable {
	
	final LoaderThread loaderThread;
	
	GcTask(LoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}

	@Override
	public void run() {
		System.gc();
	}
}
