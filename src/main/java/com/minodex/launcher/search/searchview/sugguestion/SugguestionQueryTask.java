/*
 * Passes the prepared suggestion URL to SearchApi.parseWordList. It posts the words to the view's
 * handler only when the list is non-empty and no later task has taken a newer version number.
 */
package com.minodex.launcher.search.searchview.sugguestion;

import com.minodex.launcher.search.remote.SearchApi;

import java.util.List;

class SugguestionQueryTask implements Runnable {

	final SugguestionView view;
	final String query;
	private int queryId;
	
	SugguestionQueryTask(SugguestionView view, String query) {
		this.view = view;
		this.query = query;
	}

	@Override
	public void run() {
		//update the query version
		queryId = ++view.queryVersion;
		List sugResult = SearchApi.parseWordList(query);
		//validate
		if(sugResult != null && sugResult.size() > 0){
			if(queryId == view.queryVersion){
				view.handler.post(new SugguestionResultTask(this, sugResult));
			}
		}
	}

}
