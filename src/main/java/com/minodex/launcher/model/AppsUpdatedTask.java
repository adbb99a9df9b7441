/*
 * Queued by BaseLauncherModel.onReceive for changed or replaced packages; running it hands the
 * freshly loaded app list and package name to the callbacks' removeItems.
 */
package com.minodex.launcher.model;

import java.util.List;

import com.minodex.launcher.model.loader.Callbacks;

class AppsUpdatedTask implements Runnable {
	
	final BaseLauncherModel model;
	final Callbacks callbacks;
	final List apps;
	final String packageName;
	
	AppsUpdatedTask(BaseLauncherModel model, Callbacks callbacks, List apps, String packageName) {
		this.model = model;
		this.callbacks = callbacks;
		this.apps = apps;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		callbacks.removeItems(apps, packageName);
	}
}
