/*
 * Posted by CategoryLoadTask when the category fetch gives nothing, so that onLoadFailed runs on
 * the view's handler thread.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

class CategoryEmptyTask implements Runnable {
    final CategoryLoadTask task;

    CategoryEmptyTask(CategoryLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.view.onLoadFailed("ddd", null);
    }
}
