/*
 * Static bitmap helpers. Drawables become bitmaps through the private draw, which paints into a
 * new ARGB_8888 bitmap and then restores the drawable's bounds. toBitmap returns a
 * BitmapDrawable's own bitmap instead, so recycling that result also breaks the drawable.
 * writeToFile copies a stream with an 8 KB buffer, always closes both ends, and logs an
 * IOException rather than throwing it.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.minodex.launcher.core.R;
import com.minodex.launcher.view.icon.ui.IconSizes;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: drawables to bitmaps, scaling, recycling, and rectangles for drawing.
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/**
	 * The drawable's own bitmap when it has one, else the drawable drawn at its intrinsic size
	 * (1x1 when it has none).
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Colour and shape drawables report an intrinsic size of -1, and createBitmap rejects
		// sizes of 0 or less, so such drawables come out 1x1.
		return draw(drawable, w > 0 ? w : 1, h > 0 ? h : 1);
	}

	/**
	 * The drawable drawn into a size x size bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable, int size) {
		if (drawable == null) {
			return null;
		}
		// A size of 0 or less gives a 1x1 bitmap.
		return draw(drawable, size > 0 ? size : 1, size > 0 ? size : 1);
	}

	/**
	 * The drawable drawn at the launcher's icon size.
	 */
	public static Bitmap toBitmap(Drawable drawable, Context context) {
		return drawableToBitmap(drawable, IconSizes.getIconSize(context));
	}

	/**
	 * The system's default application icon.
	 */
	public static Bitmap getDefaultIcon(Resources resources) {
		return toBitmap(Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon));
	}

	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		// With filter true, scaling is smoothed by bilinear filtering. When the size already
		// matches, createScaledBitmap may return the source bitmap itself.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Lets go of a drawable that is being replaced. Its bitmap is not recycled: drawables from
	 * resources share their bitmaps with every other user of the same resource.
	 */
	public static void recycle(Drawable drawable) {
		if (drawable != null) {
			// Clearing the callback keeps the drawable from holding on to its old view through
			// invalidation calls.
			drawable.setCallback(null);
		}
	}

	/**
	 * The edit-screen background image.
	 */
	public static Bitmap loadBitmap(Resources resources) {
		return BitmapFactory.decodeResource(resources, R.drawable.edit_screen_bg);
	}

	/**
	 * Copies the stream into the file and closes both.
	 */
	public static void writeToFile(InputStream in, String path) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(path);
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 only at the end of the stream. n can be smaller than the buffer, so
			// only n bytes are written.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.flush();
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + path, e);
		} finally {
			// The input stream is closed here too, so the caller gives up ownership of in.
			close(in);
			close(out);
		}
	}

	/**
	 * The w x h rectangle centred on (cx, cy).
	 */
	public static Rect rectFromCenter(float cx, float cy, float w, float h) {
		// Example: centre (10, 10) and size 5x5 give left round(7.5)=8, top 8, right
		// round(12.5)=13, bottom 13. Math.round rounds halves up at both edges, which keeps the
		// width at 5.
		return new Rect(Math.round(cx - w / 2f), Math.round(cy - h / 2f),
				Math.round(cx + w / 2f), Math.round(cy + h / 2f));
	}

	private static Bitmap draw(Drawable drawable, int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A copy is needed because getBounds returns the drawable's own Rect, which setBounds
		// overwrites in place.
		Rect old = new Rect(drawable.getBounds());
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		// Restoring the old bounds lets a drawable still shown elsewhere keep its layout.
		drawable.setBounds(old);
		return bitmap;
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
