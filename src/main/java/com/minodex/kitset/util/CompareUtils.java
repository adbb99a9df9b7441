/*
 * Orders strings by locale collation with nulls first, and orders counts ascending, for sorting
 * apps and folders.
 */
package com.minodex.kitset.util;

import java.text.Collator;

/**
 * Comparisons for sorting lists of apps and folders.
 */
public class CompareUtils {

	/**
	 * Compares the texts by the rules of the current locale; null sorts first.
	 */
	public static int compare(String s1, String s2) {
		if (s1 == null) {
			return s2 == null ? 0 : -1;
		}
		if (s2 == null) {
			return 1;
		}
		// A new Collator for the default locale is fetched on each call.
		return Collator.getInstance().compare(s1, s2);
	}

	public static int compareCounts(int c1, int c2) {
		// Integer.compare cannot overflow the way c1 - c2 can.
		return Integer.compare(c1, c2);
	}
}
