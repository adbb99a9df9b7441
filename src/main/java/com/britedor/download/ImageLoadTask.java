/*
 * Decodes a download's image file on the thread that runs this task, then posts an ImageUpdateTask
 * to the handler so the thumbnail view is changed only on the handler's thread.
 */
package com.britedor.download;

import android.graphics.Bitmap;
import android.os.Handler;

class ImageLoadTask implements Runnable {
	final ImageLoader loader;
    final DownloadTask item;
    final ViewHolder holder;
    final Handler handler;

    ImageLoadTask(ImageLoader loader, DownloadTask item, ViewHolder holder, Handler handler) {
        this.loader = loader;
        this.item = item;
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void run() {
    	Bitmap bitmap = ImageLoader.decodeBitmap(item.getFilePath());
    	// A non-null tag means an ImageUpdateTask already filled this thumbnail, so no second
    	// update is posted.
    	if(holder.thumbnail.getTag() == null) {
    		// Hand the decoded bitmap over to the handler's thread.
    		handler.post(new ImageUpdateTask(this, bitmap));
    	}
    }
}
