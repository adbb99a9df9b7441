/*
 * Converts sp to pixels and reports screen sizes and size classes. The methods without an argument
 * read the system Resources, so they describe the whole display whatever an activity's
 * configuration is. The methods that take a Context use that context's resources. screenLayoutSize
 * feeds the three layout-size checks.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and classes. Converting dp to pixels is
 * com.britedor.weather.util.ScreenUtils.dipToPx.
 */
public class DisplayUtils {

	public static int spToPx(Context context, float sp) {
		// applyDimension scales by font scale and density, and the cast truncates: 14 sp at 2.625
		// is 36.75, which is returned as 36.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * {width, height} of the screen in pixels.
	 */
	public static int[] getScreenSize() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * Screen width in pixels, from the context's metrics.
	 */
	public static int getScreenSize(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		// Looks up the platform's status_bar_height dimension by name. An id of 0 means it does
		// not exist, and 0 is returned.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static boolean isTablet() {
		// smallestScreenWidthDp is the shorter side in dp, so rotating the device does not change
		// the answer.
		return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * A small screen: layout size SMALL, or at most 320 dp across.
	 */
	public static boolean isCompact() {
		Configuration config = Resources.getSystem().getConfiguration();
		// smallestScreenWidthDp is 0 when undefined, and the > 0 test keeps that case from
		// counting as compact.
		return screenLayoutSize() == Configuration.SCREENLAYOUT_SIZE_SMALL
				|| (config.smallestScreenWidthDp > 0 && config.smallestScreenWidthDp <= 320);
	}

	/**
	 * Long side at least 1.7 times the short side (16:9 and longer).
	 */
	public static boolean isTallScreen() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
		int longSide = Math.max(dm.widthPixels, dm.heightPixels);
		// A 1080×1920 screen gives about 1.78 and counts as tall; 800×1280 gives 1.6 and does not.
		// The shortSide test prevents division by zero.
		return shortSide > 0 && (float) longSide / shortSide >= 1.7f;
	}

	public static boolean isLargeScreen() {
		return screenLayoutSize() == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isXLargeScreen() {
		return screenLayoutSize() == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static int screenLayoutSize() {
		// The mask keeps only the size bits of screenLayout and drops the other layout bits.
		return Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
