package com.minodex.launcher.wallpaper.wallpaper.view;

import android.graphics.Bitmap;

import com.minodex.kitset.commonview.CommonToast;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.download.BitmapListener;
import com.c.a.ao;

import java.io.IOException;

/**
 * Reports how a wallpaper download ended with a toast. The bitmap and the request are not used
 * here.
 */
class WpDetailDownloadCallback implements BitmapListener {
    final WpDetailActivity activity;

    WpDetailDownloadCallback(WpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapError(ao request, IOException e) {
        // The exception is not inspected, so every failure shows the same message.
        CommonToast.show(this.activity.getApplicationContext(),
                this.activity.getString(R.string.launcher_wpshop_download_fail));
    }

    @Override
    public void onBitmapLoaded(Bitmap bm) {
        CommonToast.show(this.activity.getApplicationContext(),
                this.activity.getString(R.string.launcher_wpshop_download_completed));
    }
}
