/*
 * Fetches one page of featured wallpapers and hands a non-empty result to WpHotLoadedRunnable
 * through hotView.handler.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.commons.WallpaperApi;
import com.minodex.network.PagedResult;

class WpHotLoadRunnable implements Runnable {
    final WpHotView hotView;
    final int page;

    WpHotLoadRunnable(WpHotView hotView, int page) {
        this.hotView = hotView;
        this.page = page;
    }

    @Override
    public void run() {
        // Requests page number page with hotView.pageSize entries through WallpaperApi, using the
        // application context.
        final PagedResult result = WallpaperApi.getFeaturedWallpapers(AppContextHolder.getAppContext(), page, hotView.pageSize);
        if (result != null && result.items != null && result.items.size() > 0) {
            // The result goes through hotView.handler, so the lastPage update and onDataLoaded run
            // on that handler's thread.
            this.hotView.handler.post(new WpHotLoadedRunnable(this, result));
        } else {
            // A null or empty result clears loadRequested so that the next idle scroll at the end
            // can try again; the success path leaves the flag unchanged.
            this.hotView.loadRequested = false;
        }
    }
}
