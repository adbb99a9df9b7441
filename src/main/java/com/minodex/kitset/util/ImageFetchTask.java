/*
 * Runs on a ThreadPoolUtils worker. It decodes the image through ImageLoader.decode and posts an
 * ImageBindTask to the main-thread handler, because views may only be changed there.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Decodes one image in the background and hands it to the main thread.
 */
class ImageFetchTask implements Runnable {

	final Context context;
	final ImageView view;
	final String uriOrPath;

	ImageFetchTask(Context context, ImageView view, String uriOrPath) {
		this.context = context;
		this.view = view;
		this.uriOrPath = uriOrPath;
	}

	@Override
	public void run() {
		Bitmap bitmap = ImageLoader.decode(context, uriOrPath);
		// When decoding fails nothing is posted, so the view keeps whatever it was showing.
		if (bitmap != null) {
			ImageLoader.mainHandler.post(new ImageBindTask(view, uriOrPath, bitmap));
		}
	}
}
