/*
 * Draws a wallpaper bitmap centred in the view. Nothing is drawn while the bitmap is null or
 * recycled, and setWallpaper redraws immediately.
 */
package com.minodex.framework.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WallpaperFilterView extends View {

	private Bitmap wallpaper = null;

	Paint paint = new Paint();

	public WallpaperFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WallpaperFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (null == wallpaper || wallpaper.isRecycled()) {
			return;
		} else {
			// A bitmap larger than the view gets a negative offset, so it is cropped evenly. For
			// example, view 1080 and bitmap 1200 give x = -60.
			int x = (getWidth() - wallpaper.getWidth()) / 2;
			int y = (getHeight() - wallpaper.getHeight()) / 2;
			canvas.drawBitmap(wallpaper, x, y, paint);
		}
	}

	public Bitmap getWallpaper() {
		return wallpaper;
	}

	public void setWallpaper(Bitmap wallpaper) {
		this.wallpaper = wallpaper;
		invalidate();
	}
}
