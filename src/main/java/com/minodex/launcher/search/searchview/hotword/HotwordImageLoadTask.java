/*
 * Fetches banners through SearchApi, stores them as hotwordView.hotwordList and posts a
 * HotwordImageBindTask to spareHandler to build the pager. When the result or its item list is
 * null, it posts a task that hides the pager instead.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;

import com.minodex.launcher.search.remote.SearchApi;
import com.minodex.network.PagedResult;

class HotwordImageLoadTask implements Runnable {

	final HotwordView hotwordView;

	HotwordImageLoadTask(HotwordView view) {
		this.hotwordView = view;
	}

	public void run() {
		PagedResult bannerList = SearchApi.fetchBanners(hotwordView.getContext());
		if (bannerList != null && bannerList.items != null) {
			// An empty but non-null list still takes this path; the bind task then builds no
			// pages, and the pager is not hidden.
			hotwordView.hotwordList = bannerList.items;
			hotwordView.spareHandler.post(new HotwordImageBindTask(this));
		} else {
			// With no banners, the pager is hidden (on the UI thread, which owns the view).
			hotwordView.spareHandler.post(new Runnable() {
				@Override
				public void run() {
					hotwordView.bannerPager.setVisibility(View.GONE);
				}
			});
		}
	}

}
