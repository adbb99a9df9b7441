/*
 * Gives out the list theme's highlight colour as a fixed string; callers parse it, so it must stay
 * in a form Color.parseColor accepts.
 */
package com.minodex.ui.theme.colors;

/**
 * Colours of the app list theme, as strings for Color.parseColor.
 */
public class ThemeColors {

	private static final String HIGHLIGHT_COLOR = "#FF2FA8E1";

	/**
	 * Background of the letter shown while picking an index letter.
	 */
	public static String getHighlightColor() {
		return HIGHLIGHT_COLOR;
	}
}
