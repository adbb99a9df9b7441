package com.minodex.launcher.model;

import java.util.List;

import com.minodex.launcher.model.loader.Callbacks;

/**
 * Private {@link Runnable} that binds the apps of a newly added package.
 */
class AppsAddedTask implements Runnable {
	
	/**
	 * Queued by onReceive after a non-replacing install. It passes the infos loaded for the
	 * package to bindPackageItems.
	 */
	final BaseLauncherModel model;
	final Callbacks callbacks;
	final List apps;
	final String packageName;
	
	AppsAddedTask(BaseLauncherModel model, Callbacks callbacks, List apps, String packageName) {
		this.model = model;
		this.callbacks = callbacks;
		this.apps = apps;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		callbacks.bindPackageItems(apps, packageName);
	}
}
