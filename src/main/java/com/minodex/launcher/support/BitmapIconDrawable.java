/*
 * Wraps a bitmap as a Drawable whose intrinsic and minimum size are the bitmap's own pixel size,
 * captured once at construction. Drawing places the bitmap at the canvas origin with no paint;
 * alpha and color filter requests have no effect, and the drawable reports itself as translucent.
 */
package com.minodex.launcher.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapIconDrawable extends Drawable {
    private Bitmap bitmap;
    private int width;
    private int height;

    /**
     * The bitmap must be non-null, since its width and height are read here.
     */
    public BitmapIconDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public int getIntrinsicWidth() {
        return width;
    }

    public int getIntrinsicHeight() {
        return height;
    }

    public int getMinimumWidth() {
        return width;
    }

    public int getMinimumHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
