/*
 * Receives either the bitmap decoded from a downloaded wallpaper, possibly null, or the failed
 * request with its IOException.
 */
package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Both callbacks arrive through the handler.
 */
public interface BitmapListener {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapError(Request request, IOException e);

}
