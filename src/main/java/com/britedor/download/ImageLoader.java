package com.britedor.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 下载列表缩略图的解码
 */
class ImageLoader {

	/**
	 * The image in the file at path, or null when it is not an image.
	 */
	static Bitmap decodeBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
