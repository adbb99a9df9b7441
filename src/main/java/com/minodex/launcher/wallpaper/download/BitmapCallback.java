package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

final class BitmapCallback extends FileDownloadCallback{

    final BitmapListener listener;
    final Handler handler;

    BitmapCallback(String directory, String fileName, BitmapListener listener, Handler handler) {
        super(directory, fileName);
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Errors are reported on the calling thread, not through the handler.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        this.listener.onBitmapError(request, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is saved to the cache file before decoding starts.
        super.onResponse(response);

        InputStream inputStream = null;
        // Exceptions here are swallowed, so the listener then gets no callback.
        try {
            inputStream = response.body().byteStream();
            inputStream.reset();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;

            // decodeStream returns null for data it cannot decode, and that null is still posted.
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            this.handler.post(new PostBitmapTask(this, bitmap));
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

        }

    }

}
