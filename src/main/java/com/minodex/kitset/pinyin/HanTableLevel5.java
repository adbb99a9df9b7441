/*
 * Builds its 4,103 entries on the first getTable call, synchronized so the table is built only
 * once, then returns the same shared array every time.
 */
package com.minodex.kitset.pinyin;

/**
 * Pinyin of the Han characters U+8F9F..U+9FA5, one entry per character from U+8F9F.
 */
public class HanTableLevel5 {

	private static String[] table;

	public static synchronized String[] getTable() {
		if (table == null) {
			table = HanTableBuilder.build('\u8F9F', '\u9FA5');
		}
		return table;
	}
}
