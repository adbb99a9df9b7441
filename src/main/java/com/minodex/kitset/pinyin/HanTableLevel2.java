/*
 * Builds its 4,200 entries on the first getTable call, synchronized so the table is built only
 * once, then returns the same shared array every time.
 */
package com.minodex.kitset.pinyin;

/**
 * Pinyin of the Han characters U+5E67..U+6ECE, one entry per character from U+5E67.
 */
public class HanTableLevel2 {

	private static String[] table;

	public static synchronized String[] getTable() {
		if (table == null) {
			table = HanTableBuilder.build('\u5E67', '\u6ECE');
		}
		return table;
	}
}
