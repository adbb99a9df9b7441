/*
 * Opens a URL when the first link is tapped. It uses the second value of spareList's first entry,
 * and falls back to a fixed URL when the list is null, holds one entry or fewer, or that value is
 * empty.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.text.TextUtils;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;


class HotwordFirstLinkClickListener implements View.OnClickListener {

	final HotwordView hotwordView;

	HotwordFirstLinkClickListener(HotwordView view) {
		this.hotwordView = view;
	}

	public void onClick(View view) {
		if(hotwordView.spareList == null || hotwordView.spareList.size() <= 1 || TextUtils.isEmpty(hotwordView.spareList.get(0).second)){
			ActivityLauncher.openUrl(hotwordView.getContext(), "http://links.example/aaQZ7r");
		}else{
			ActivityLauncher.openUrl(hotwordView.getContext(), hotwordView.spareList.get(0).second);
		}
		
	}

}
