/*
 * Turns a string into initials: each character above code 128 is replaced by the first letter of
 * its first pinyin reading, in upper case, and other characters are copied unchanged.
 */
package com.britedor.weather.activity.choosecity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉语拼音转换类
 *
 */
public class PinyinConverter {

    // 转化为拼音首字母
    public static String toPinyin(String chinese) {
        String pinyin = "";
        char[] newChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // For example, "北京" gives "BJ" and "beijing" stays "beijing". A character for which
            // pinyin4j returns no reading is dropped, and a character with several readings uses
            // only the first.
            if (newChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(newChar[i],
                            defaultFormat);
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        pinyin += pinyinArray[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyin += newChar[i];
            }
        }
        return pinyin;
    }
}
