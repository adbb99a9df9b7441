/*
 * Asks WpCategoryView for another page when scrolling stops at the bottom. onScroll tracks the
 * last visible row, and the idle check compares that row with the adapter's final row, the footer.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;

    final WpCategoryView view;

    CategoryScrollListener(WpCategoryView categoryView) {
        this.view = categoryView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four conditions must hold: the list is idle, the footer is in view, the adapter is
        // still loading and currentPage has not passed lastPage. The parameter named view shadows
        // the field, hence this.view.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem + 1 == this.view.adapter.getCount() && this.view.adapter.isLoadingMore() && this.view.currentPage <= this.view.lastPage) {
            this.view.loadPage(this.view.currentPage);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10 and 4 visible give row 13, which triggers a load when the adapter
        // count is 14.
        lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }
}
