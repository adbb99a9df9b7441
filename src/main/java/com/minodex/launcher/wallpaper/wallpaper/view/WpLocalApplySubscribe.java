/*
 * Sets the local wallpaper shown by WpLocalDetailActivity and then signals success to its
 * subscriber.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.kitset.utils.WallpaperApplier;

import rx.Observable;
import rx.Subscriber;

class WpLocalApplySubscribe implements Observable.OnSubscribe {
    final WpLocalDetailActivity activity;

    WpLocalApplySubscribe(WpLocalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        this.applyWallpaper((Subscriber)object);
    }

    public void applyWallpaper(Subscriber object) {
        // The path is read from activity.localInfo.previewPath when the subscription runs, and the
        // wallpaper is applied with the activity's base context.
        WallpaperApplier.apply(this.activity.getBaseContext(), this.activity.localInfo.previewPath);
        // This runs only after WallpaperApplier.apply has returned. It passes true and then calls
        // onCompleted().
        object.onNext(Boolean.valueOf(true));
        object.onCompleted();
    }
}
