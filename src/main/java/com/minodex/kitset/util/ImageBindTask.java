/*
 * Runs on the main thread after ImageFetchTask posts it. It applies a decoded bitmap to the view
 * only while ImageLoader still maps that view to the same address.
 */
package com.minodex.kitset.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded image on its view, unless the view has been asked for another image since.
 */
class ImageBindTask implements Runnable {

	final ImageView view;
	final String uriOrPath;
	final Bitmap bitmap;

	ImageBindTask(ImageView view, String uriOrPath, Bitmap bitmap) {
		this.view = view;
		this.uriOrPath = uriOrPath;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// A view since reused for another address, or reset to a resource, fails this test, so its
		// newer content is not overwritten.
		if (ImageLoader.isCurrent(view, uriOrPath)) {
			view.setImageBitmap(bitmap);
		}
	}
}
