/*
 * Queued by BaseLauncherModel.onReceive when a package is removed and not being replaced; running
 * it reports only the package name to the callbacks' onPackageChanged.
 */
package com.minodex.launcher.model;

import com.minodex.launcher.model.loader.Callbacks;

/**
 * Private {@link Runnable} used when a package is removed.
 */
class AppRemovedTask implements Runnable {
	final BaseLauncherModel model;
	final Callbacks callbacks;
	final String packageName;
	
	AppRemovedTask(BaseLauncherModel model, Callbacks callbacks, String packageName) {
		this.model = model;
		this.callbacks = callbacks;
		this.packageName = packageName;
	}
	@Override
	public void run() {
		callbacks.onPackageChanged(packageName);
	}
}
