package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

final class BitmapCallback extends FileDownloadCallback{

    final BitmapListener listener;
    final Handler handler;

    BitmapCallback(String directory, String fileName, BitmapListener listener, Handler handler) {
        super(directory, fileName);
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Errors are reported through the handler too: the listener shows a toast, which needs the
     * handler's (main) thread.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        this.handler.post(new PostErrorTask(this, request, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is saved to the cache file, and closed, before decoding starts; so the bitmap
        // is decoded from that file.
        super.onResponse(response);

        // Exceptions here are swallowed, so the listener then gets no callback.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;

            // decodeFile returns null for data it cannot decode, and that null is still posted.
            final Bitmap bitmap = BitmapFactory.decodeFile(new File(directory, fileName).getAbsolutePath(), options);

            this.handler.post(new PostBitmapTask(this, bitmap));
        } catch (Exception ignored) {
        }

    }

}
