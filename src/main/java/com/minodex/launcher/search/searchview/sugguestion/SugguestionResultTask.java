/*
 * Runs on the view's handler thread and replaces the adapter's rows with the words found by the
 * query task.
 */
package com.minodex.launcher.search.searchview.sugguestion;

import java.util.List;

class SugguestionResultTask implements Runnable {

	final SugguestionQueryTask queryTask;
	final List results;
	
	SugguestionResultTask(SugguestionQueryTask queryTask, List results) {
		this.queryTask = queryTask;
		this.results = results;
	}

	@Override
	public void run() {
		this.queryTask.view.adapter.setItems(this.results);
	}

}
