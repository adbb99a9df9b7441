/*
 * Hands out two shared Paint instances with an alpha set by the caller, colour filters for
 * disabled and pressed icons (built on first use), and the alpha values that go with those states.
 */
package com.minodex.kitset.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;

/**
 * Shared paints, filters and the label text style for icon drawing. Paints are shared: use them
 * on the main thread only.
 */
public class PaintUtils {

	/**
	 * Each getter changes this one instance, so a caller must draw before the next call. For
	 * example, getAlphaPaint(100) followed by getAlphaPaint(200) leaves both returned references
	 * at alpha 200.
	 */
	private static final Paint alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	/**
	 * A second instance, so that two different alphas can be in use at the same time.
	 */
	private static final Paint alternatePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

	private static ColorFilter disabledFilter;
	private static ColorFilter pressedFilter;

	/**
	 * The label typeface with anti-aliasing.
	 */
	public static void applyTextStyle(Paint paint) {
		paint.setTypeface(Typeface.DEFAULT);
		paint.setAntiAlias(true);
	}

	public static Paint getAlphaPaint(int alpha) {
		alphaPaint.setAlpha(alpha);
		return alphaPaint;
	}

	/**
	 * Same as getAlphaPaint, on a second shared instance.
	 */
	public static Paint getAlternatePaint(int alpha) {
		alternatePaint.setAlpha(alpha);
		return alternatePaint;
	}

	/**
	 * Greys out: saturation 0.
	 */
	public static ColorFilter getDisabledFilter() {
		// Built once and then reused. The main-thread rule keeps this check from racing.
		if (disabledFilter == null) {
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 maps every colour to its grey.
			matrix.setSaturation(0);
			disabledFilter = new ColorMatrixColorFilter(matrix);
		}
		return disabledFilter;
	}

	public static int getDisabledAlpha() {
		// 128 out of 255, about half opacity.
		return 128;
	}

	/**
	 * Darkens a pressed icon.
	 */
	public static ColorFilter getPressedColorFilter() {
		if (pressedFilter == null) {
			// SRC_ATOP draws the translucent black only over the icon's own pixels, so its
			// transparent areas stay clear.
			pressedFilter = new PorterDuffColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
		}
		return pressedFilter;
	}

	public static int getPressedAlpha() {
		// Pressed icons stay fully opaque, and the filter does the darkening.
		return 255;
	}
}
