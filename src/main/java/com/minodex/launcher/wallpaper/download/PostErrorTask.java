/*
 * Captures the callback, the request and its IOException so the failure can be delivered later as
 * one call to onBitmapError.
 */
package com.minodex.launcher.wallpaper.download;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Runs on the handler's thread and hands a download failure to the listener.
 */
class PostErrorTask implements Runnable {

    final BitmapCallback owner;
    final Request request;
    final IOException exception;

    PostErrorTask(BitmapCallback owner, Request request, IOException exception) {
        this.owner = owner;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The listener is read from owner when the task runs, not when it is built.
        this.owner.listener.onBitmapError(request, exception);
    }
}
