/*
 * Receives the local wallpaper list from WpLocalLoadOnSubscribe and forwards it to
 * WpLocalView.onDataLoaded, or reports a failure.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import java.util.List;

import rx.Subscriber;

class WpLocalSubscriber extends Subscriber {
    final WpLocalView localView;

    WpLocalSubscriber(WpLocalView localView) {
        this.localView = localView;
    }

    @Override
    public void onNext(Object object) {
        this.showList((List)object);
    }

    /**
     * Completion needs no action, because the list already arrived through onNext(Object).
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every error is reported in the same way, with "fail" and a null second argument; the
        // Throwable itself is not passed on.
        this.localView.onLoadFailed("fail", null);
    }

    public void showList(List object) {
        this.localView.onDataLoaded(object);
    }
}
