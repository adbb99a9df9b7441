/*
 * Builds its 4,199 entries on the first getTable call, synchronized so the table is built only
 * once, then returns the same shared array every time.
 */
package com.minodex.kitset.pinyin;

/**
 * Pinyin of the Han characters U+4E00..U+5E66, one entry per character from U+4E00.
 */
public class HanTableLevel1 {

	private static String[] table;

	public static synchronized String[] getTable() {
		if (table == null) {
			table = HanTableBuilder.build('\u4E00', '\u5E66');
		}
		return table;
	}
}
