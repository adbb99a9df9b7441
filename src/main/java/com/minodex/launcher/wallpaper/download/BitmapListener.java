package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;

import com.c.a.ao;

import java.io.IOException;

/**
 * onBitmapLoaded arrives through the handler. onBitmapError arrives on the download callback
 * thread.
 */
public interface BitmapListener {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapError(ao request, IOException e);

}
