/*
 * Fetches jump items through SearchApi and keeps them in hotwordView.spareList for the two link
 * click listeners. When the first two entries have a non-empty first value, it posts a
 * HotwordLinkBindTask to spareHandler to put their images on the buttons.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.text.TextUtils;

import com.minodex.launcher.search.remote.SearchApi;
import com.minodex.network.PagedResult;

class HotwordDataLoadTask implements Runnable {

	final HotwordView hotwordView;
	
	HotwordDataLoadTask(HotwordView view) {
		this.hotwordView = view;
	}

	public void run() {
		PagedResult bannerList = SearchApi.fetchJumpItems(hotwordView.getContext());
		// Three or more items are required even though only indices 0 and 1 are read here; with
		// two or fewer, spareList keeps its previous value.
		if(bannerList != null && bannerList.items.size() > 2){
			hotwordView.spareList = bannerList.items;
			TextPair first = (TextPair) bannerList.items.get(0);
			if(!TextUtils.isEmpty(first.first)){
				TextPair second = (TextPair) bannerList.items.get(1);
				if(!TextUtils.isEmpty(second.first)){
					hotwordView.spareHandler.post(new HotwordLinkBindTask(this, first, second));
				}
			}
		}
	}

}
