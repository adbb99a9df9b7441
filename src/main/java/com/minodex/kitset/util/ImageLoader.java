/*
 * Loads images into views, or into cache files, on ThreadPoolUtils. For a view, load records the
 * address in requests, ImageFetchTask decodes it with decode, and ImageBindTask sets it on the
 * main thread only if isCurrent still matches. This way, views reused in lists show only their
 * latest image. The file form runs ImageFileTask, which downloads to the path from cacheFile.
 * requests is shared between threads and is accessed only while holding its own lock.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.britedor.weather.util.Md5Utils;
import com.britedor.weather.util.ThreadPoolUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images off the main thread: local paths, file:// and content:// URIs, and http(s)
 * addresses fetched with HttpURLConnection.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	/**
	 * The handler on the main looper, through which ImageFetchTask hands decoded bitmaps back.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The address each view was last asked to show, so that a late result for an older
	 * request (a recycled list cell) is dropped.
	 */
	static final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	/**
	 * Decodes the image in the background and sets it on the view on the main thread. Null or
	 * empty addresses are ignored.
	 */
	public static void load(Context context, ImageView view, String uriOrPath) {
		if (view == null || TextUtils.isEmpty(uriOrPath)) {
			return;
		}
		// The address is recorded before the task is queued, so a result that finishes immediately
		// already finds the view current.
		synchronized (requests) {
			requests.put(view, uriOrPath);
		}
		// Passing the application context keeps a queued task from holding on to an activity.
		ThreadPoolUtils.execute(new ImageFetchTask(context.getApplicationContext(), view, uriOrPath));
	}

	public static void load(Context context, ImageView view, int resId) {
		synchronized (requests) {
			// Dropping the entry makes any pending image for this view fail isCurrent, so the
			// resource set here stays.
			requests.remove(view);
		}
		view.setImageResource(resId);
	}

	/**
	 * Saves the image at url in the cache directory, then calls onLoaded with the file, or
	 * onFailed.
	 */
	public static void load(Context context, String url, ImageLoadCallback callback) {
		ThreadPoolUtils.execute(new ImageFileTask(context.getApplicationContext(), url, callback));
	}

	static boolean isCurrent(ImageView view, String uriOrPath) {
		synchronized (requests) {
			// False when the view has no entry. uriOrPath is non-empty here because load rejects
			// empty addresses.
			return uriOrPath.equals(requests.get(view));
		}
	}

	static File cacheFile(Context context, String url) {
		// The url goes through Md5Utils.md5String rather than being used directly as the file
		// name, with "img_" in front.
		return new File(context.getCacheDir(), "img_" + Md5Utils.md5String(url));
	}

	static boolean isRemote(String uriOrPath) {
		// The prefixes are matched case-sensitively.
		return uriOrPath.startsWith("http://") || uriOrPath.startsWith("https://");
	}

	/**
	 * The decoded image, or null.
	 */
	static Bitmap decode(Context context, String uriOrPath) {
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			if (isRemote(uriOrPath)) {
				conn = (HttpURLConnection) new URL(uriOrPath).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				in = conn.getInputStream();
				return BitmapFactory.decodeStream(in);
			}
			if (uriOrPath.startsWith("file://")) {
				return BitmapFactory.decodeFile(Uri.parse(uriOrPath).getPath());
			}
			// The > 0 test requires a non-empty scheme before "://".
			if (uriOrPath.indexOf("://") > 0) {
				in = context.getContentResolver().openInputStream(Uri.parse(uriOrPath));
				return BitmapFactory.decodeStream(in);
			}
			// decodeFile returns null for a missing or undecodable file instead of throwing.
			return BitmapFactory.decodeFile(uriOrPath);
		} catch (Exception e) {
			Log.w(TAG, "cannot load " + uriOrPath + ": " + e);
			return null;
		} finally {
			// The stream is closed and the connection dropped on every path, including after a
			// successful return.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// nothing to do
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
