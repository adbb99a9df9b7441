/*
 * Reloads the service items by calling hotwordView.loadServices when run.
 */
package com.minodex.launcher.search.searchview.hotword;

class HotwordRefreshRunnable implements Runnable {

	final HotwordView hotwordView;

	HotwordRefreshRunnable(HotwordView view) {
		this.hotwordView = view;
	}

	public void run() {
		hotwordView.loadServices();
	}

}
