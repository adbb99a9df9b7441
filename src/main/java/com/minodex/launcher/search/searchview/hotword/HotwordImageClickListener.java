/*
 * Opens the link for one banner page. The stored position indexes hotwordList, reached through the
 * bind task and its load task, and that pair's second value is the URL. The list is read at click
 * time.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;


class HotwordImageClickListener implements View.OnClickListener {
	final HotwordImageBindTask bindTask;
	final int position;
	
	HotwordImageClickListener(HotwordImageBindTask bindTask, int position){
		this.bindTask = bindTask;
		this.position = position;
	}

	@Override
	public void onClick(View v){
		ActivityLauncher.openUrl(bindTask.loadTask.hotwordView.getContext(), bindTask.loadTask.hotwordView.hotwordList.get(position).second);
	}

}
