/*
 * Requests the next page of ranked wallpapers when scrolling stops with the loading footer in
 * view. loadRequested guards the request so that only one is pending at a time.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.AbsListView;

class RankScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;

    final WpRankView view;

    RankScrollListener(WpRankView rankView) {
        this.view = rankView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem + 1 == this.view.adapter.getCount() && this.view.adapter.isLoadingMore() && this.view.currentPage <= this.view.lastPage && !this.view.loadRequested) {
            // Set before loadPage, so further idle events are ignored until it is cleared;
            // RankLoadTask clears it when a fetch gives nothing.
            this.view.loadRequested = true;
            this.view.loadPage(this.view.currentPage);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 6 and 5 visible make row 10 the last visible row, which matches the
        // footer of an 11-row adapter.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }
}
