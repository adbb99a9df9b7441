package com.minodex.launcher.wallpaper.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.c.a.ao;
import com.c.a.as;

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
    public void a(ao request, IOException e) {
        this.listener.onBitmapError(request, e);
    }

    @Override
    public void a(as response) throws IOException {
        // The body is saved to the cache file before decoding starts.
        super.a(response);

        InputStream inputStream = null;
        // Exceptions here are swallowed, so the listener then gets no callback.
        try {
            inputStream = response.e().c();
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
