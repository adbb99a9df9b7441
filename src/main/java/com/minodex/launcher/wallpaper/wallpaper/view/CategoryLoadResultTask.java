/*
 * Posted by CategoryLoadTask with a non-empty result. It passes the fetched categories to
 * WpCategoryView.onDataLoaded and, unlike the paged tasks, sets no lastPage.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.network.PagedResult;

import java.util.ArrayList;

class CategoryLoadResultTask implements Runnable {
    final PagedResult result;

    final CategoryLoadTask task;

    CategoryLoadResultTask(CategoryLoadTask task, PagedResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ArrayList items = this.result.items;
        this.task.view.onDataLoaded(items);
    }
}
