/*
 * Reloads the hotwords when run, reaching the HotwordView through the stored RefreshClickListener
 * and calling its loadHotwords.
 */
package com.minodex.launcher.search.searchview.hotword;

class HotwordRefreshTask implements Runnable {

	final RefreshClickListener hotwordView;

	HotwordRefreshTask(RefreshClickListener view) {
		this.hotwordView = view;
	}

	public void run() {
		hotwordView.hotwordView.loadHotwords();
	}

}
