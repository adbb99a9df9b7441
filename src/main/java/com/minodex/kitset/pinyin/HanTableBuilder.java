/*
 * Turns pinyin4j's readings for each character into a flat String array over a contiguous char
 * range. The five HanTableLevel classes each build their own slice of U+4E00..U+9FA5 with it. A
 * character whose lookup fails or returns null gets "".
 */
package com.minodex.kitset.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the pinyin tables from pinyin4j's data.
 */
class HanTableBuilder {

	/**
	 * One entry per character from first to last inclusive: its lowercase readings without
	 * tones, each once, joined by ','; "" when it has none.
	 */
	static String[] build(char first, char last) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so for example lü comes out as lv.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String[] table = new String[last - first + 1];
		StringBuilder sb = new StringBuilder();
		for (int c = first; c <= last; c++) {
			sb.setLength(0);
			try {
				String[] readings = PinyinHelper.toHanyuPinyinStringArray((char) c, format);
				if (readings != null) {
					// Without tones, readings that differ only in tone become equal. For example,
					// hao3 and hao4 both become hao and are stored once, while LinkedHashSet keeps
					// the order in which readings were first seen.
					Set<String> unique = new LinkedHashSet<String>();
					for (String r : readings) {
						unique.add(r);
					}
					for (String r : unique) {
						if (sb.length() > 0) {
							sb.append(',');
						}
						sb.append(r);
					}
				}
			} catch (Exception e) {
				// no reading for this character
			}
			// The index is the offset from first: with first U+4E00, the character U+4E01 lands at
			// index 1.
			table[c - first] = sb.toString();
		}
		return table;
	}
}
