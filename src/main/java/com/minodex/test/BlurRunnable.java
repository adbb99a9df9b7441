package com.minodex.test;

import android.graphics.Bitmap;

class BlurRunnable implements Runnable {
    final TestMainActivity activity;

    BlurRunnable(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap inputBmp = activity.blurTarget.getDrawingCache();

        // Process bitmap
        Bitmap outputBmp = net.qiujuer.genius.blur.a_2.b(inputBmp.copy(inputBmp.getConfig(), true), 20, true);

        // The result is posted to the UI thread because only that thread may update the view.
        activity.mainHandler.post(new SetBlurredImageRunnable(this, outputBmp));
    }
}
