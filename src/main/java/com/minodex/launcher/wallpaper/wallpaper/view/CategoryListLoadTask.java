package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.commons.WallpaperApi;
import com.minodex.network.PagedResult;

/**
 * Fetches one page of the category named by view.categoryName.
 */
class CategoryListLoadTask implements Runnable {
    final int page;

    final WpCategoryListView view;

    CategoryListLoadTask(WpCategoryListView categoryListView, int page) {
        view = categoryListView;
        this.page = page;
    }

    @Override
    public void run() {
        PagedResult result = WallpaperApi.getCategoryWallpapers(AppContextHolder.getContext(), view.categoryName, this.page, view.pageSize);
        if (!(result == null || result.items == null || result.items.size() <= 0)) {
            // Only a non-empty result is posted to the view's thread. View.post, because page 1 is
            // asked for in WpListActivity.onCreate, before the list is attached and has a handler.
            view.post(new CategoryListResultTask(this, result));
            return;
        }

        // A failure is reported directly on the thread running this task, not posted to the
        // handler.
        view.onLoadFailed("", null);
    }
}
