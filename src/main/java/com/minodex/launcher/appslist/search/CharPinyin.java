/*
 * Holds one title character with its reading and the reading's first letter, plus public match
 * fields that other code reads and writes. The constructor takes the first character of the
 * reading, so an empty reading throws StringIndexOutOfBoundsException and a null one throws
 * NullPointerException. toPinyinKey works on a whole title's reading string rather than on one
 * character.
 */
package com.minodex.launcher.appslist.search;

/**
 * One character of an app title with its reading, plus the match state that MatchFinder keeps
 * while it walks a title. pinyin is the whole reading ("xin" for 信, "m" for M), initials its
 * first letter.
 */
public class CharPinyin {

	public char character;

	public String pinyin;

	public String initials;

	/**
	 * The pattern holds this character's whole reading at the current offset.
	 */
	public boolean wholeMatched;

	/**
	 * A whole match that has already been used as a point to step back to.
	 */
	public boolean backtracked;

	/**
	 * The pattern letter at patternOffset equals the first letter of the reading.
	 */
	public boolean initialMatched;

	/**
	 * Pattern offset where this character's reading starts.
	 */
	public int patternOffset;

	/**
	 * The reading must not be empty: AppItemInfo gives a blank reading as " ".
	 */
	public CharPinyin(char character, String pinyin) {
		this.character = character;
		this.pinyin = pinyin;
		this.initials = pinyin.substring(0, 1);
	}

	/**
	 * The initials string of a title as a search key: without the blanks that stand for spaces
	 * and readingless characters, so "google maps|..." gives "googlemaps|...".
	 */
	public static String toPinyinKey(String pinyin) {
		if (pinyin == null) {
			return null;
		}
		// Every space is removed and null stays null; "a b" becomes "ab".
		return pinyin.replace(" ", "");
	}
}
