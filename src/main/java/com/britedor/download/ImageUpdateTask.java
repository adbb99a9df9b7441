/*
 * Runs on the handler's thread, putting a decoded bitmap into the holder's thumbnail and tagging
 * it.
 */
package com.britedor.download;

import android.graphics.Bitmap;

class ImageUpdateTask implements Runnable {
	final ImageLoadTask parent;
	final Bitmap bitmap;
	
    ImageUpdateTask(ImageLoadTask parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
    	parent.holder.thumbnail.setImageBitmap(bitmap);
    	// The tag marks the thumbnail as filled, which makes later ImageLoadTask runs skip
    	// posting.
    	parent.holder.thumbnail.setTag(Boolean.valueOf(true));
    }
}
