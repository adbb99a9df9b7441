/*
 * Builds its 4,200 entries on the first getTable call, synchronized so the table is built only
 * once, then returns the same shared array every time.
 */
package com.minodex.kitset.pinyin;

/**
 * Pinyin of the Han characters U+7F37..U+8F9E, one entry per character from U+7F37.
 */
public class HanTableLevel4 {

	private static String[] table;

	public static synchronized String[] getTable() {
		if (table == null) {
			table = HanTableBuilder.build('\u7F37', '\u8F9E');
		}
		return table;
	}
}
