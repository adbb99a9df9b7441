/*
 * Reports the result of a wallpaper download from the detail screen. An IOException shows a
 * failure toast. A loaded bitmap shows a completion toast and then sends a broadcast so that other
 * views can react to the new file.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.graphics.Bitmap;

import com.britedor.weather.util.ToastUtils;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.download.BitmapListener;
import com.squareup.okhttp.Request;

import java.io.IOException;

class WpDetailDownloadCallback implements BitmapListener {
    final WpDetailActivity activity;

    WpDetailDownloadCallback(WpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapError(Request request, IOException e) {
        // Both toasts use the application context rather than the activity itself.
        ToastUtils.showToast(this.activity.getApplicationContext(),
                this.activity.getString(R.string.launcher_wpshop_download_fail));
    }

    @Override
    public void onBitmapLoaded(Bitmap bm) {
        ToastUtils.showToast(this.activity.getApplicationContext(),
                this.activity.getString(R.string.launcher_wpshop_download_completed));
        // The new file is in the wallpaper directory: WpLocalView's LocalReceiver reloads the list.
        this.activity.sendBroadcast(new Intent("ddddddddd"));
    }
}
