/*
 * Fills the whole view with a stretched copy of a supplied bitmap and, when a non-zero tint is
 * set, paints that color over it. Nothing is drawn until setBitmap has been called.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurView extends View
{
	private Bitmap blurBitmap = null;
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private Paint paint = new Paint();
	private int tintColor = 0;

	public BlurView (Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public BlurView (Context context)
	{
		this(context, null);
	}

	public BlurView (Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Does not invalidate, so the new bitmap appears at the next draw; a null argument throws at
	 * getWidth.
	 */
	public void setBitmap (Bitmap _bmp)
	{
		blurBitmap = _bmp;

		srcRect.left = 0;
		srcRect.top = 0;
		// The source rect covers the whole bitmap, which onDraw stretches to the view's current
		// size.
		srcRect.right = _bmp.getWidth();
		srcRect.bottom = _bmp.getHeight();
	}

	@Override
	protected void onDraw (Canvas canvas)
	{
		if (blurBitmap != null)
		{
			dstRect.left = 0;
			dstRect.top = 0;
			dstRect.right = this.getWidth();
			dstRect.bottom = this.getHeight();

			canvas.drawBitmap(blurBitmap, srcRect, dstRect, paint);

			// Zero means no tint, so the overlay is skipped.
			if (tintColor != 0)
				canvas.drawColor(tintColor);

			super.onDraw(canvas);
		}
	}

	public void setTintColor (int _color)
	{
		tintColor = _color;
	}
}
