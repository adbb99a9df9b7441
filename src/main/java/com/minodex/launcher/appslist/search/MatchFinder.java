/*
 * Matches a typed string against an app entry's title and pinyin data. matchItem first tries a
 * plain substring of the title, then fuzzyMatch in full-pinyin mode. fuzzyMatch tries a pinyin
 * substring, then each start found by the pattern's first character, using matchLength.
 * matchLength greedily lets each title character consume its whole pinyin or only its first
 * letter, and backtracks through findMatchedChar. Results are written onto the AppItemInfo
 * (sectionIndex, category, priority, extraInfo), and the CharPinyin flags are changed during a
 * match, so a match attempt mutates both.
 */
package com.minodex.launcher.appslist.search;

import com.minodex.launcher.appslist.data.AppItemInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchFinder {

	/**
	 * 匹配AppItemInfo
	 * 
	 * @param str
	 *            要匹配的字符串
	 * @param info
	 *            数据对象
	 * @return MatchType 匹配结果的类型
	 */
	public static MatchType matchItem(String str, AppItemInfo info) {
		MatchType matchType = MatchType.TYPE_NO_MATCH;

		// 如果范围内的标题是空，则无匹配
		if (TextUtils2.isEmpty(info.getTitle())) {
			matchType = MatchType.TYPE_NO_MATCH;
		} else {

			// For example, title "Calendar" with "lend" gives index 2 and priority 4.
			int matchIndex = info.getTitle().indexOf(str);
			if (matchIndex != -1) {
				info.sectionIndex = matchIndex;
				info.category = str;
				info.priority = str.length();
				info.extraInfo = MatchType.TYPE_NAME_PRECISION_MATCH;
				matchType = MatchType.TYPE_NAME_PRECISION_MATCH;
			} else if (fuzzyMatch(str.trim(), info, 0)) {
				info.extraInfo = MatchType.TYPE_NAME_FUZZY_MATCH;
				matchType = MatchType.TYPE_NAME_FUZZY_MATCH;
			}
		}

		return matchType;
	}

	/**
	 * 模糊匹配
	 * 
	 * @param patternStr
	 *            要匹配的字符串
	 * @param info
	 *            数据对象
	 * @param pinyinMode
	 *            拼音模式:0-全拼 1-首字母
	 */
	private static boolean fuzzyMatch(String patternStr, AppItemInfo info,
	                                  int pinyinMode) {
		boolean result = false;
		if (TextUtils2.isEmpty(info.getTitle())) {
			return result;
		}

		// 空字符串不匹配
		if (TextUtils2.isEmpty(patternStr)) {
			return result;
		}

		// Assumes the chosen pinyin string is non-null.
		String pinyin = pinyinMode == 0 ? info.pinyin : info.pinyinKey;
		// Here findIndex is an offset into the pinyin string: pinyin "weixin" with "xin" gives 3
		// and priority 3.
		int findIndex = pinyin.indexOf(patternStr);

		if (findIndex != -1) {
			info.sectionIndex = findIndex;
			info.category = patternStr;
			info.priority = patternStr.length();
			result = true;
		} else {
			// 起始字符匹配正则
			char pChar = patternStr.charAt(0);
			String pStr = Character.toString(pChar);
			// Quoting makes characters such as '.' or '*' match literally.
			if (TextUtils2.isSpecialChar(pChar)) {
				pStr = Pattern.quote(Character.toString(pChar));
			}

			String srcStr = pinyin;
			// The match start found here is passed on to matchLength as an index into charItems.
			if (TextUtils2.isChineseChar(pChar)) {
				// 起始字符是中文，在标题中匹配
				srcStr = info.getTitle();
			}

			Pattern pattern = Pattern.compile(pStr);
			Matcher matcher = pattern.matcher(srcStr);
			int sectionIndex = 0;
			int matchLength = 0;
			// The first start with a positive length wins, and later occurrences are not tried.
			while (matcher.find()) {
				sectionIndex = matcher.start();
				matchLength = matchLength(info, patternStr, sectionIndex, pinyinMode);
				if (matchLength > 0) {
					// 找到匹配即停止
					break;
				}
			}

			if (matchLength > 0) {
				info.sectionIndex = sectionIndex;
				info.priority = matchLength;
				info.category = patternStr;
				result = true;
			}
		}
		return result;
	}

	/**
	 * 获取匹配的最大长度(贪婪算法)
	 * 
	 * @param pattern
	 *            需要匹配的字符串
	 * @param sectionIndex
	 *            起始匹配的偏移量
	 * @param pinyinMode
	 *            拼音模式:0-全拼 1-首字母
	 */
	private static int matchLength(AppItemInfo item, String pattern,
	                               int sectionIndex, int pinyinMode) {
		// i walks charItems from sectionIndex and k walks the pattern; the result is the number of
		// characters consumed, or 0.
		int matchLength = 0;

		CharPinyin[] pinyinlist = item.charItems;
		if (pinyinlist == null) {
			return matchLength;
		}

		int pylength = pinyinlist.length;
		int length = pattern.length();
		if (sectionIndex >= pylength) {
			return matchLength;
		}

		int i = sectionIndex;
		int k = 0;

		int matchedChar = 0;
		while (i < pylength) {
			if (k >= length) {
				break;
			}

			CharPinyin charItem = pinyinlist[i];
			// Null entries are skipped without consuming pattern characters.
			if (charItem == null) {
				i++;
				continue;
			}
			String pinyinStr = pinyinMode == 0 ? charItem.pinyin : charItem.initials;
			if (!TextUtils2.isEmpty(pinyinStr)) {
				// Punctuation in the title facing a non-punctuation pattern character is passed
				// over, and k stays where it is.
				if (TextUtils2.isSpecialChar(charItem.character)
						&& !TextUtils2.isSpecialChar(pattern.charAt(k))) {
					charItem.wholeMatched = false;
					charItem.backtracked = false;
					charItem.initialMatched = false;
				} else if (TextUtils2.isChineseChar(pattern.charAt(k))) {
					if (charItem.character == pattern.charAt(k)) {
						charItem.wholeMatched = true;
						charItem.backtracked = true;
						k++;
					} else {
						charItem.wholeMatched = false;
						charItem.backtracked = false;
						//回溯到之前匹配上的位置
						matchedChar = findMatchedChar(item, sectionIndex, i);
						if (matchedChar == -1) {
							break;
						}
						k = endOffset(pinyinlist[matchedChar], pinyinMode);
						i = matchedChar;
					}
				} else {
					// wholeMatched marks this character as a restart point for backtracking.
					if (pattern.startsWith(pinyinStr, k)) {
						charItem.wholeMatched = true;
						charItem.backtracked = false;
					} else {
						charItem.wholeMatched = false;
						charItem.backtracked = false;
					}
					// Only the first letter is consumed here, so k advances by one; "wx" against
					// 微信 matches 'w' of "wei", then 'x' of "xin".
					if (pinyinStr.charAt(0) == pattern.charAt(k)) {
						charItem.patternOffset = k;
						charItem.initialMatched = true;
						k++;
						if ((i + 1) == pylength) {
							// 如果是最后一个字符，并且已经匹配了前面的字符串，则当前字符判断完成
							if (pinyinStr.startsWith(pattern.substring(k - 1))) {
								k = length;
							}
							else {
								matchedChar = findMatchedChar(item, sectionIndex, i); // 回溯到之前匹配上的位置
								if (matchedChar == -1) {
									break;
								}
								k = endOffset(pinyinlist[matchedChar], pinyinMode);
								i = matchedChar;
							}
						}
					} else {
						charItem.initialMatched = false;
						// For "weixin" on 微信: 'e' fails at 信, so the code backtracks to 微 (whole
						// "wei"), sets k to 3, and 信 then takes "xin", giving a length of 2.
						matchedChar = findMatchedChar(item, sectionIndex, i); // 回溯到之前匹配上的位置
						if (matchedChar == -1) {
							break;
						}
						k = endOffset(pinyinlist[matchedChar], pinyinMode);
						i = matchedChar;
					}
				}
			}
			i++;
		}

		// 回溯未完成则表示匹配失败
		if (k < length) {
			for (int j = i - 1; j >= sectionIndex; j--) {
				if (pinyinlist[j].wholeMatched) {
					matchLength = 0;
					break;
				}
				if (pinyinlist[j].initialMatched) {
					String pinyinStr = pinyinMode == 0 ? pinyinlist[j].pinyin
							: pinyinlist[j].initials;
					if (pinyinStr.startsWith(pattern.substring(pinyinlist[j].patternOffset))) {
						matchLength = j - sectionIndex + 1;
						break;
					}
				}
			}
		} else {
			// 匹配成功，返回匹配长度
			matchLength = i - sectionIndex;
		}
		return matchLength;
	}

	/**
	 * 从idx向前找到第一个没被占用的位置
	 */
	private static int findMatchedChar(AppItemInfo item, int start, int idx) {
		// Scans back from idx to start for a wholeMatched character and marks it backtracked, so
		// each one serves as a restart point only once.
		int index = -1;
		CharPinyin[] pinyinList = item.charItems;
		for (int i = idx; i >= start; i--) {
			if (pinyinList[i].wholeMatched && pinyinList[i].backtracked == false) {
				index = i;
				pinyinList[i].backtracked = true;
				break;
			}
		}
		return index;
	}

	private static int endOffset(CharPinyin charItem, int pinyinMode) {
		// Gives the pattern position just past this character's pinyin, for example patternOffset
		// 0 plus "wei" gives 3.
		if (pinyinMode == 0) {
			return charItem.patternOffset + charItem.pinyin.length();
		} else {
			return charItem.patternOffset + charItem.initials.length();
		}
	}

}
