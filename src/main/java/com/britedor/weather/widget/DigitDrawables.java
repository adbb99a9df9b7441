/*
 * Maps a one-digit string to one of ten clock digit drawables, using the digit's numeric value as
 * an index into a table ordered 0 to 9.
 */
package com.britedor.weather.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 时钟数字图片
 */
public class DigitDrawables {

	private static final int[] DIGITS = { R.drawable.weather_digit_0, R.drawable.weather_digit_1,
			R.drawable.weather_digit_2, R.drawable.weather_digit_3, R.drawable.weather_digit_4,
			R.drawable.weather_digit_5, R.drawable.weather_digit_6, R.drawable.weather_digit_7,
			R.drawable.weather_digit_8, R.drawable.weather_digit_9 };

	/**
	 * digit is one character "0" to "9". The drawables are PNGs, so the result is a
	 * BitmapDrawable.
	 */
	public static Drawable getDrawable(Context context, String digit) {
		// Input such as "12" parses but indexes past the table, and "x" fails to parse, so both
		// throw.
		return context.getResources().getDrawable(DIGITS[Integer.parseInt(digit)]);
	}
}
