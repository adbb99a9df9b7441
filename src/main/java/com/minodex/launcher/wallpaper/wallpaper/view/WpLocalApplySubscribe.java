package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.kitset.utils.WallpaperApplier;

import rx.d_2;
import rx.k;

/**
 * Sets the wallpaper from the activity's localInfo.previewPath.
 */
class WpLocalApplySubscribe implements d_2 {
    final WpLocalDetailActivity activity;

    WpLocalApplySubscribe(WpLocalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object object) {
        this.applyWallpaper((k)object);
    }

    public void applyWallpaper(k object) {
        WallpaperApplier.apply(this.activity.getBaseContext(), this.activity.localInfo.previewPath);
        // This runs only after WallpaperApplier.apply has returned. It passes true and then calls
        // a().
        object.a(Boolean.valueOf(true));
        object.a();
    }
}
