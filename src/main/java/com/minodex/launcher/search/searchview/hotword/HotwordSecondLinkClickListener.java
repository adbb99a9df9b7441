/*
 * Opens a URL when the second link is tapped. It uses the second value of spareList's second
 * entry, and falls back to a fixed URL when the list is null, holds two entries or fewer, or that
 * value is empty.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.text.TextUtils;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;


class HotwordSecondLinkClickListener implements View.OnClickListener {

	final HotwordView hotwordView;

	HotwordSecondLinkClickListener(HotwordView view) {
		this.hotwordView = view;
	}

	public void onClick(View view) {
		if(hotwordView.spareList == null || hotwordView.spareList.size() <= 2 || TextUtils.isEmpty(hotwordView.spareList.get(1).second)){
			ActivityLauncher.openUrl(hotwordView.getContext(), "http://links.example/aaQZ7r");
		}else{
			ActivityLauncher.openUrl(hotwordView.getContext(), hotwordView.spareList.get(1).second);
		}
	}

}
