package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * onBitmapLoaded arrives through the handler. onBitmapError arrives on the download callback
 * thread.
 */
public interface BitmapListener {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapError(Request request, IOException e);

}
