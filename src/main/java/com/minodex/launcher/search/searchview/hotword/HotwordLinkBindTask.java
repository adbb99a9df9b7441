/*
 * Runs on spareHandler's thread after HotwordDataLoadTask has checked that both entries have a
 * non-empty first value. It loads the first entry's image into prevButton and the second's into
 * nextButton.
 */
package com.minodex.launcher.search.searchview.hotword;

import com.minodex.kitset.util.ImageLoader;


class HotwordLinkBindTask implements Runnable {

	final HotwordDataLoadTask loadTask;
	final TextPair firstLink;
	final TextPair secondLink;

	HotwordLinkBindTask(HotwordDataLoadTask loadTask, TextPair first, TextPair second) {
		this.loadTask = loadTask;
		this.firstLink = first;
		this.secondLink = second;
	}

	public void run() {
		ImageLoader.load(loadTask.hotwordView.getContext(), loadTask.hotwordView.prevButton, this.firstLink.first);
		ImageLoader.load(loadTask.hotwordView.getContext(), loadTask.hotwordView.nextButton, this.secondLink.first);
	}

}
