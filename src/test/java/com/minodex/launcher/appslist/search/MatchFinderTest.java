/*
 * Tests MatchFinder.matchItem on titles set through AppItemInfo.setTitle. setTitle fills pinyin
 * with one initials string per reading, joined by "|", and fills charItems with each character's
 * reading. match builds a fresh item for every call. A pinyin or case-insensitive hit gives the
 * fuzzy type; a query found exactly as typed gives the precision type.
 */
package com.minodex.launcher.appslist.search;

import static org.junit.Assert.assertEquals;

import com.minodex.launcher.appslist.data.AppItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pinyin rules of the all-apps search: a title's initials, its whole readings, polyphonic
 * characters and Latin names.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFinderTest {

	private static MatchType match(String query, String title) {
		AppItemInfo info = new AppItemInfo();
		info.setTitle(title);
		return MatchFinder.matchItem(query, info);
	}

	@Test
	public void chineseTitleIsFoundByInitialsWholePinyinAndMixedQueries() {
		AppItemInfo info = new AppItemInfo();
		info.setTitle("微信");
		// 信 reads xin and shen: one initials string per reading
		assertEquals("wx|ws", info.pinyin);
		// charItems keep only the first reading of each character, so 信 reads xin here even though
		// the initials also cover shen.
		assertEquals("wei", info.charItems[0].pinyin);
		assertEquals("xin", info.charItems[1].pinyin);

		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("wx", "微信"));
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("weixin", "微信"));
		// The initial w can be followed by the whole syllable xin in one query.
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("wxin", "微信"));
		// A match may begin at the second character.
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("xin", "微信"));
		// Chinese characters typed as they are give the precision type, not the fuzzy one.
		assertEquals(MatchType.TYPE_NAME_PRECISION_MATCH, match("信", "微信"));
		// "weixing" has one letter more than the title's full pinyin, so it does not match.
		assertEquals(MatchType.TYPE_NO_MATCH, match("weixing", "微信"));
		assertEquals(MatchType.TYPE_NO_MATCH, match("zfb", "微信"));
	}

	@Test
	public void everyReadingOfAPolyphonicCharacterMatches() {
		AppItemInfo info = new AppItemInfo();
		info.setTitle("长城");
		// 长 reads both zhang and chang, so the initials hold zc and cc.
		assertEquals("zc|cc", info.pinyin);
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("cc", "长城"));
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("zc", "长城"));
	}

	@Test
	public void latinTitleIsFoundByAnyRunOfLettersIgnoringCase() {
		// Even the full title in lowercase counts as fuzzy, because the case differs from "Maps".
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("maps", "Maps"));
		assertEquals(MatchType.TYPE_NAME_FUZZY_MATCH, match("maps", "Google Maps"));
		// "Map" appears in the title with the same case, which gives the precision type; "mail"
		// appears nowhere.
		assertEquals(MatchType.TYPE_NAME_PRECISION_MATCH, match("Map", "Google Maps"));
		assertEquals(MatchType.TYPE_NO_MATCH, match("mail", "Google Maps"));
	}
}
