/*
 * Downloads url into the cache file that ImageLoader.cacheFile names for it and reports the
 * outcome to the callback. Both callbacks run on the thread that runs this task, not on the main
 * thread.
 */
package com.minodex.kitset.util;

import android.content.Context;

import java.io.File;

/**
 * Saves one image in the cache directory and reports the file to the callback.
 */
class ImageFileTask implements Runnable {

	final Context context;
	final String url;
	final ImageLoadCallback callback;

	ImageFileTask(Context context, String url, ImageLoadCallback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (url == null || url.length() == 0) {
			callback.onFailed();
			return;
		}
		File file = ImageLoader.cacheFile(context, url);
		if (FileUtils.download(url, file.getAbsolutePath())) {
			callback.onLoaded(file);
		} else {
			// Removes a partial or empty file so that a failed download leaves no cache entry.
			file.delete();
			callback.onFailed();
		}
	}
}
