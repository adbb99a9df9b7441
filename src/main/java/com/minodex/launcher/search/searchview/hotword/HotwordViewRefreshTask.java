/*
 * Reloads the hotwords by calling hotwordView.loadHotwords when run.
 */
package com.minodex.launcher.search.searchview.hotword;

class HotwordViewRefreshTask implements Runnable {

	final HotwordView hotwordView;

	HotwordViewRefreshTask(HotwordView view) {
		this.hotwordView = view;
	}

	public void run() {
		hotwordView.loadHotwords();
	}

}
