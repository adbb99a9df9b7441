/*
 * Fetches one page of the latest wallpapers through WallpaperApi for the view's pageSize. A
 * non-empty result is posted on the view's handler as a RankLoadResultTask.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.commons.WallpaperApi;
import com.minodex.network.PagedResult;

class RankLoadTask implements Runnable {
    final int page;

    final WpRankView view;

    RankLoadTask(WpRankView rankView, int page) {
        this.view = rankView;
        this.page = page;
    }

    @Override
    public void run() {
        PagedResult result = WallpaperApi.getLatestWallpapers(AppContextHolder.getContext(), this.page, this.view.pageSize);
        if (!(result == null || result.items == null || result.items.size() <= 0)) {
            this.view.handler.post(new RankLoadResultTask(this, result));
        } else {
            // A null or empty result posts nothing. It only clears loadRequested, which
            // RankScrollListener set before the load, so the next idle scroll at the bottom can
            // try again.
            this.view.loadRequested = false;
        }
    }
}
