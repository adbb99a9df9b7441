package com.minodex.launcher.wallpaper.wallpaper.view;

import java.util.List;

import rx.k;

/**
 * Forwards the loaded local wallpaper list, or a failure, to localView.
 */
class WpLocalSubscriber extends k {
    final WpLocalView localView;

    WpLocalSubscriber(WpLocalView localView) {
        this.localView = localView;
    }

    @Override
    public void a(Object object) {
        this.showList((List)object);
    }

    /**
     * Completion needs no action, because the list already arrived through a(Object).
     */
    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        // The error detail is dropped. The view always gets "fail" and null.
        this.localView.onLoadFailed("fail", null);
    }

    public void showList(List object) {
        this.localView.onDataLoaded(object);
    }
}
