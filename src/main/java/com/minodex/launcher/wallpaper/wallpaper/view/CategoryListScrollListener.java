/*
 * Scroll listener that asks a WpCategoryListView for its next page when scrolling stops with the
 * last adapter row on screen.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.AbsListView;

class CategoryListScrollListener implements AbsListView.OnScrollListener {
	CategoryListScrollListener(WpCategoryListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// All five conditions must hold. For example, with 20 adapter rows and rows 15 to 19
		// visible, 19 + 1 == 20 passes. loadRequested is set before loadPage so a second idle
		// event cannot queue the same page again.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem + 1 == listView.adapter.getCount() && listView.adapter.isLoadingMore() &&  listView.currentPage <= listView.lastPage && !listView.loadRequested) {
			listView.loadRequested = true;
			listView.loadPage( listView.currentPage);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row: a first visible row of 15 with 5 rows visible gives 19.
		lastVisibleItem = firstVisibleItem+visibleItemCount-1;
	}
	private int lastVisibleItem;
	final WpCategoryListView listView;
}
