/*
 * Converts text to pinyin strings for sorting and search. toPinyin maps each char from HAN_START
 * to HAN_END to an entry in one of five HanTableLevel tables, chosen by the HAN_SPLIT boundaries.
 * It copies runs of ASCII letters and digits as they are and drops every other char.
 * toPinyinCompact keeps the first reading of each entry, charToPinyin splits one char's entry on
 * SEPARATOR, and toSortKey keeps leading separator chars before the compact pinyin.
 */
package com.minodex.launcher.appslist.data;

import android.text.TextUtils;

import com.minodex.kitset.pinyin.HanTableLevel1;
import com.minodex.kitset.pinyin.HanTableLevel2;
import com.minodex.kitset.pinyin.HanTableLevel3;
import com.minodex.kitset.pinyin.HanTableLevel4;
import com.minodex.kitset.pinyin.HanTableLevel5;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtils{
	
	public static String SPACE=" ";
	public static char SEPARATOR = ',';
	public static String[] pinyinTable = null;
	private static PinyinUtils sInstance = null;
	private static int HAN_START = 0x4e00;
	private static int HAN_SPLIT_1 = 0x5e67;
	private static int HAN_SPLIT_2 = 0x6ecf;
	private static int HAN_SPLIT_3 = 0x7f37;
	private static int HAN_SPLIT_4 = 0x8f9f;
	private static int HAN_END = 0x9fa5;
	
	public static String toPinyin(String chineseStr) {
		if (TextUtils.isEmpty(chineseStr))
			return "";
		String[] pinyinTable1 = HanTableLevel1.getTable();
		String[] pinyinTable2 = HanTableLevel2.getTable();
		String[] pinyinTable3 = HanTableLevel3.getTable();
		String[] pinyinTable4 = HanTableLevel4.getTable();
		String[] pinyinTable5 = HanTableLevel5.getTable();
		StringBuilder b = new StringBuilder();
		int len = chineseStr.length();
		for (int i = 0; i < len; i++) {
			char a = chineseStr.charAt(i);
			char c = chineseStr.charAt(i);
			// The index is the offset from the start of the matching block; for example, a char
			// equal to HAN_SPLIT_1 reads pinyinTable2[0]. Each entry is followed by SPACE.
			if((c >= HAN_START) && (c < HAN_SPLIT_1)){
				b.append(pinyinTable1[(c - HAN_START)]).append(SPACE);
			}else if((c >= HAN_SPLIT_1) && (c < HAN_SPLIT_2)){
				b.append(pinyinTable2[Integer.valueOf(c - HAN_SPLIT_1)]).append(SPACE);
			}else if((c >= HAN_SPLIT_2) && (c < HAN_SPLIT_3)){
				b.append(pinyinTable3[(c - HAN_SPLIT_2)]).append(SPACE);
			}else if((c >= HAN_SPLIT_3) && (c < HAN_SPLIT_4)){
				b.append(pinyinTable4[(c - HAN_SPLIT_3)]).append(SPACE);
			}else if((c >= HAN_SPLIT_4) && (c <= HAN_END)){
				b.append(pinyinTable5[(c - HAN_SPLIT_4)]).append(SPACE);
			}else{
				// A run of letters and digits is copied whole and i moves past it. A SPACE is
				// added only when another char follows the run, so a run at the end of the string
				// gets none.
				if (isLatinLetterOrDigit(a)) {
					b.append(a);
					for(int j=i;j<len-1;j++){
						char t = chineseStr.charAt(j+1);
						if(isLatinLetterOrDigit(t)){
							b.append(t);
							i++;
						}else{
							b.append(SPACE);
							break;
						}
					}
				}
			}
		}
		return b.toString();
	}
	public static boolean isLatinLetterOrDigit(char c){
		if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')||(c >= 'A' && c <= 'Z')){
			return true;
		}else{
			return false;
		}
	}
	public static String toPinyinCompact(String chineseStr) {
		String pyStr = toPinyin(chineseStr);
		StringBuffer sb = new StringBuffer("");
		// With no SEPARATOR anywhere, the spaces are just removed. Otherwise each space-separated
		// entry adds only the part before its first SEPARATOR.
		if(pyStr.lastIndexOf(SEPARATOR) == -1){
			sb.append(pyStr.replace(SPACE, ""));
		}else{
			String[] arraYPinYin = pyStr.split(SPACE);
			for(String s:arraYPinYin){
				if(s.lastIndexOf(SEPARATOR) == -1){
					sb.append(s);
				}else{
					sb.append(s.split(String.valueOf(SEPARATOR))[0]);
				}
			}
		}
		return sb.toString().trim();
	}
	public static String[] splitPinyin(String chineseStr){
		// An entry with several readings joined by SEPARATOR becomes several elements. The SPACE
		// that toPinyin appends stays on the last element, which is why AppItemInfo trims each
		// reading.
		return toPinyin(chineseStr).split(String.valueOf(SEPARATOR));
	}
	public static boolean containsChinese(String target){
		// The pattern is compiled again on every call; it finds any char in the same range as
		// HAN_START to HAN_END.
		Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher m = p.matcher(target);
		if (m.find()) {
			return true;
		}else{
			return false;
		}
	}
	public static String[] charToPinyin(char c){
		char[] cc = {c};
		return splitPinyin(new String(cc));
	}
	
	public static String toSortKey(String str){
		StringBuffer pinyin = new StringBuffer();
		int startIndex = 0;
		// Leading chars accepted by isSeparatorChar are kept verbatim; the rest, from the first
		// letter, digit or Han char, is compacted. Example: "#ab" gives "#" + "ab". If every char
		// is a separator, startIndex stays 0 and the compact part is empty, so "##" gives "##".
		for (int i = 0; i < str.length(); i++) {
			char a =  str.charAt(i);
			if(isSeparatorChar(a)){
				pinyin.append(a + "");
				continue;
			}else{
				startIndex = i;
				break;
			}
		}
		pinyin.append(toPinyinCompact(str.substring(startIndex)));
		return pinyin.toString().toLowerCase();
	}
	
	public static boolean isSeparatorChar(char target) {
		// True only for chars that are neither ASCII letters or digits nor inside the
		// containsChinese range.
		return (!containsChinese(target + ""))
				&& ((target < '0') || (target > '9')) && ((target < 'a') || (target > 'z'))
				&& ((target < 'A') || (target > 'Z'));
	}
}
