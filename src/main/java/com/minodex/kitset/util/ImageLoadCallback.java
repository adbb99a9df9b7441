/*
 * Receives the outcome of ImageLoader's file download: either onLoaded with the cached file or
 * onFailed, one of the two per request.
 */
package com.minodex.kitset.util;

import java.io.File;

/**
 * Told when ImageLoader has saved an image to a file, or could not.
 */
public interface ImageLoadCallback {
	void onLoaded(File file);

	void onFailed();
}
