/*
 * Holds a bitmap until the task is run, then hands it to the launcher's wallpaper view, on
 * whichever thread runs the task.
 */
package com.minodex.launcher;

import android.graphics.Bitmap;

class BitmapSetTask implements Runnable {
    final Launcher launcher;
    final Bitmap bitmap;

    BitmapSetTask(Launcher launcher, Bitmap bitmap) {
        this.launcher = launcher;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.launcher.wallpaperView.setBitmap(this.bitmap);
    }
}
