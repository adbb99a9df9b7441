/*
 * Holds a fixed table of integer filter ids.
 */
package com.minodex.framework.effect;

public class FilterIds {
	public static final int[] FILTER_IDS = { 0, 3, 2, 31, 23, 32, 6, 24 };
}
