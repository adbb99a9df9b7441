/*
 * Fetches the category list through WallpaperApi with the application context and reports the
 * outcome back through the view's handler. A non-empty result goes to CategoryLoadResultTask. A
 * null result, a null list and an empty list all go to CategoryEmptyTask, so the view hears either
 * onDataLoaded or onLoadFailed.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.commons.WallpaperApi;
import com.minodex.network.PagedResult;

class CategoryLoadTask implements Runnable {
    final WpCategoryView view;

    CategoryLoadTask(WpCategoryView categoryView) {
        this.view = categoryView;
    }

    @Override
    public void run() {
        PagedResult result = WallpaperApi.getCategories(AppContextHolder.getContext());
        if (!(result == null || result.items == null || result.items.size() <= 0)) {
            this.view.getHandler().post(new CategoryLoadResultTask(this, result));
            return;
        }

        this.view.getHandler().post(new CategoryEmptyTask(this));
    }
}
