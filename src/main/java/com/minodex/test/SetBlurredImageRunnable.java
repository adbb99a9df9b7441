/*
 * Runs on the main thread through mainHandler and replaces blurTarget's image with the blurred
 * bitmap made by BlurRunnable.
 */
package com.minodex.test;

import android.graphics.Bitmap;

class SetBlurredImageRunnable implements Runnable {

    final BlurRunnable owner;
    final Bitmap bitmap;

    SetBlurredImageRunnable(BlurRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Set bitmap
        owner.activity.blurTarget.setImageBitmap(null);
        // Resource id 0 means no image, so the old bitmap and any resource are both dropped before
        // the new bitmap is set.
        owner.activity.blurTarget.setImageResource(0);
        owner.activity.blurTarget.setImageBitmap(bitmap);
    }
}
