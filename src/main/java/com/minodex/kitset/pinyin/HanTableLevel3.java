/*
 * Builds its 4,200 entries on the first getTable call, synchronized so the table is built only
 * once, then returns the same shared array every time.
 */
package com.minodex.kitset.pinyin;

/**
 * Pinyin of the Han characters U+6ECF..U+7F36, one entry per character from U+6ECF.
 */
public class HanTableLevel3 {

	private static String[] table;

	public static synchronized String[] getTable() {
		if (table == null) {
			table = HanTableBuilder.build('\u6ECF', '\u7F36');
		}
		return table;
	}
}
