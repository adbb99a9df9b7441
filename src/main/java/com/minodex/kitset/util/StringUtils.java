/*
 * Null-or-empty checks for one or many strings, and a fixed-width numeric check code.
 */
package com.minodex.kitset.util;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence s) {
		return TextUtils.isEmpty(s);
	}

	/**
	 * True if any of the values is null or empty.
	 */
	public static boolean isEmpty(String... values) {
		// With no arguments the loop does not run, and the result is false.
		for (String s : values) {
			if (TextUtils.isEmpty(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A short check code: value mod 10^digits, zero-padded to digits characters.
	 */
	public static String checksum(int value, int digits) {
		int mod = 1;
		for (int i = 0; i < digits; i++) {
			mod *= 10;
		}
		// Worked examples: checksum(-12345, 3) uses mod 1000, and 12345 % 1000 = 345 gives "345".
		// checksum(7, 3) is padded to "007".
		StringBuilder sb = new StringBuilder(String.valueOf(Math.abs(value) % mod));
		while (sb.length() < digits) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
