/*
 * Derives Android colour ints: it parses colour strings, replaces the alpha byte, and picks a
 * black or white shadow from the text colour's weighted brightness.
 */
package com.minodex.kitset.util;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

	public static int parseColor(String color) {
		return Color.parseColor(color);
	}

	/**
	 * A text-shadow colour that stands out against the text: black behind light text, white
	 * behind dark text, with the given alpha.
	 */
	public static int getShadowColor(int alpha, int textColor) {
		// Weighted brightness from 0 to 1. Mid grey 128 gives 128/255 ≈ 0.502, so its shadow is
		// black; grey 127 gives 0.498, so its shadow is white.
		double luminance = (0.299 * Color.red(textColor) + 0.587 * Color.green(textColor)
				+ 0.114 * Color.blue(textColor)) / 255d;
		return luminance > 0.5 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
	}

	public static int withAlpha(int color, int alpha) {
		// Only the low 24 bits of color are kept, so withAlpha(0xFF336699, 0x80) gives 0x80336699.
		return (alpha << 24) | (color & 0xFFFFFF);
	}
}
