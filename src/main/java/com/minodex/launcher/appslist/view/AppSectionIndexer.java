package com.minodex.launcher.appslist.view;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Maps sections to flat item positions and precomputes each grid row's first item, four items per
 * row.
 */
public class AppSectionIndexer implements SectionIndexer {

	
	/**
	 * One entry per grid row. Its length is the row count that GridAdapter reports.
	 */
	final int positions[];

	private final String [] sectionNames;
	private final int[] sectionStarts;
	private final int totalCount;

	final AllappsListview listView;

	/**
	 * Constructs a section indexer.
	 * 
	 * @param listView the list view
	 * @param sections the section labels
	 * @param counts the item count of each section
	 */
	public AppSectionIndexer(AllappsListview listView, String[] sections,
			int[] counts) {
		this.listView = listView;
		// Both arrays are required and must have equal lengths.
		if (sections == null || counts == null) {
			throw new NullPointerException();
		}

		if (sections.length != counts.length) {
			throw new IllegalArgumentException(
					"The sections and counts arrays must have the same length");
		}
		// The caller's array is kept and altered in place: null names become " " and the others
		// are trimmed.
		sectionNames = sections;
		sectionStarts = new int[counts.length];

		ArrayList<Integer> positions = new ArrayList<Integer>();
		int cellTotal = 0;
		int currentPosition = 0;

		// Precompute start positions and the positions of rows of four icons
		for (int i = 0; i < counts.length; i++) {
			if (sectionNames[i] == null) {
				sectionNames[i] = " ";
			} else {
				sectionNames[i] = sectionNames[i].trim();
			}
			// Example: counts 3, 2, 5 give starts 0, 3, 5, a total of 10, and row starts 0, 3, 5,
			// 9.
			sectionStarts[i] = currentPosition;
			currentPosition += counts[i];
			int icons = counts[i];
			int sectionRows = icons % 4 == 0 ? icons / 4
					: (icons / 4) + 1;
			cellTotal += sectionRows;
			for (int j = 0; j < sectionRows; j++) {
				positions.add(sectionStarts[i]
						+ (j * 4));
			}
		}
		totalCount = currentPosition;

		int[] sectionPositions = new int[cellTotal];
		for (int i = 0; i < sectionPositions.length; i++) {
			sectionPositions[i] = positions.get(i);
		}

		this.positions = sectionPositions;
	}

	@Override
	public Object[] getSections() {
		return sectionNames;
	}

	/**
	 * Gets the position in the list of the first entry in the given section.
	 * 
	 * @param section the section index
	 * @return the list position
	 */
	@Override
	public int getPositionForSection(int section) {
		// Returns -1 for any section outside the name array.
		return section < 0 || section >= sectionNames.length ? -1
				: sectionStarts[section];
	}

	/**
	 * Finds the section for the given position.
	 * 
	 * @param position the position within the item data
	 * @return the section index
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= totalCount) {
			return -1;
		}

		// Starts must ascend for the search. A zero-count section repeats a start, and then either
		// matching index may be returned.
		int index = Arrays.binarySearch(sectionStarts, position);

		/*
		 * Consider this example: section positions are 0, 3, 5; the supplied
		 * position is 4. The section corresponding to position 4 starts at
		 * position 3, so the expected return value is 1. Binary search will not
		 * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
		 * To get from that number to the expected value of 1 we need to negate
		 * and subtract 2.
		 */
		return index >= 0 ? index : -index - 2;
	}
	
}
