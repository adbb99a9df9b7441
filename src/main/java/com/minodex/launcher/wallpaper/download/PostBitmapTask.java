/*
 * Runnable that BitmapCallback posts to its handler, handing the decoded bitmap, possibly null, to
 * the callback's listener.
 */
package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;

class PostBitmapTask implements Runnable {

    final BitmapCallback owner;
    final Bitmap bitmap;

    PostBitmapTask(BitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.owner.listener.onBitmapLoaded(bitmap);
    }

}
