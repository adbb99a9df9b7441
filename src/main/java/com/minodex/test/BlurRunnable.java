/*
 * Blurs the activity's blurTarget drawing cache on the calling background thread, then posts the
 * result to mainHandler so it is displayed on the UI thread.
 */
package com.minodex.test;

import android.graphics.Bitmap;

import net.qiujuer.genius.blur.StackBlur;

class BlurRunnable implements Runnable {
    final TestMainActivity activity;

    BlurRunnable(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cache bitmap is copied as mutable with its own config, and the copy is blurred with
        // radius 20.
        Bitmap inputBmp = activity.blurTarget.getDrawingCache();

        // Process bitmap
        Bitmap outputBmp = StackBlur.blur(inputBmp.copy(inputBmp.getConfig(), true), 20, true);

        activity.mainHandler.post(new SetBlurredImageRunnable(this, outputBmp));
    }
}
