/*
 * Builds the section headers of the all-apps list from apps already in display order.
 * buildSections moves the "#" apps to the end, and the constructor then walks that list, joining
 * neighbouring items of the same section into one count. The titles and counts are kept in a
 * Bundle, from which computePositions gives each section's first row. Items past the featured ones
 * must be AppItemInfo, and equal sections must sit side by side: a letter in two separate runs
 * would give two sections.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.os.Bundle;

import com.minodex.launcher.appslist.data.AppItemInfo;

import java.util.ArrayList;

/**
 * Sections of the all-apps list: the newly installed apps first under "@" (drawn as the search
 * icon), then one section per initial letter A to Z, then "#" for titles that start with anything
 * else. The letter is the first character of the item's normalizedTitle (its pinyin sort key).
 */
public class SectionData {

	static final String FEATURED_TITLE = "@";

	static final String OTHER_TITLE = "#";

	/**
	 * Filled once in the constructor and handed out as is by getBundle.
	 */
	private final Bundle bundle = new Bundle();

	/**
	 * Sections over allApps, whose first featuredCount items are the new apps and whose rest is
	 * the list that buildSections returned. Only sections with items are listed.
	 */
	public SectionData(Context context, ArrayList allApps, int featuredCount) {
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Integer> counts = new ArrayList<Integer>();
		if (featuredCount > 0) {
			titles.add(FEATURED_TITLE);
			counts.add(featuredCount);
		}
		for (int i = featuredCount; i < allApps.size(); i++) {
			String title = sectionOf((AppItemInfo) allApps.get(i));
			int last = titles.size() - 1;
			// The first non-featured item always opens its own section, never joining "@". With
			// featuredCount 2 and then keys A, A, B, the titles are @, A, B and the counts 2, 2,
			// 1.
			if (last >= 0 && i > featuredCount && title.equals(titles.get(last))) {
				counts.set(last, counts.get(last) + 1);
			} else {
				titles.add(title);
				counts.add(1);
			}
		}
		String[] titleArray = titles.toArray(new String[titles.size()]);
		int[] countArray = new int[counts.size()];
		for (int i = 0; i < countArray.length; i++) {
			countArray[i] = counts.get(i);
		}
		bundle.putStringArray("titles", titleArray);
		bundle.putIntArray("counts", countArray);
	}

	/**
	 * "titles" (String[]) and "counts" (int[]), one entry per section.
	 */
	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * The sorted apps regrouped by section: A to Z in the sorted order within each letter, then
	 * the "#" apps. The collator puts digits and signs before letters, so they move to the end.
	 */
	public static ArrayList buildSections(ArrayList sorted) {
		ArrayList letters = new ArrayList();
		ArrayList others = new ArrayList();
		// A stable split: each group keeps the sorted order, and only the "#" group moves to the
		// end.
		for (Object obj : sorted) {
			if (OTHER_TITLE.equals(sectionOf((AppItemInfo) obj))) {
				others.add(obj);
			} else {
				letters.add(obj);
			}
		}
		letters.addAll(others);
		return letters;
	}

	/**
	 * Start of each section in the item list, counted from 1 when oneBased is true (the form the
	 * letter bar looks rows up by). Counts 3, 2, 5 give 0, 3, 5 or 1, 4, 6.
	 */
	public static int[] computePositions(String[] titles, int[] counts, boolean oneBased) {
		int[] positions = new int[titles.length];
		int start = oneBased ? 1 : 0;
		for (int i = 0; i < titles.length; i++) {
			positions[i] = start;
			// counts must be at least as long as titles.
			start += counts[i];
		}
		return positions;
	}

	/**
	 * "A" to "Z" from the first character of the sort key, "#" for anything else.
	 */
	static String sectionOf(AppItemInfo info) {
		String key = info.normalizedTitle;
		if (key != null && key.length() > 0) {
			// Upper-casing lets lower-case sort keys fall into their letter; a null or empty key
			// gives "#".
			char c = Character.toUpperCase(key.charAt(0));
			if (c >= 'A' && c <= 'Z') {
				return String.valueOf(c);
			}
		}
		return OTHER_TITLE;
	}
}
