/*
 * Holds the values that CommonSlidingView reads on each rebuild and CommonLayout reads on each
 * measure. The setters only store their value, so a new grid shows after refreshPages, and a new
 * cell size shows on the next measure.
 */
package com.minodex.framework.view.commonsliding.data;

import java.util.List;

/**
 * Data of one sliding page: its items and the grid they are laid out in. Items beyond
 * columns × rows spill onto further screens.
 */
public class SlidingData {

	/**
	 * A value of 0 or less lets the cell fill its share of the screen.
	 */
	protected int cellWidth;
	protected int cellHeight;
	/**
	 * Zero columns or rows give one item per screen in the sliding view.
	 */
	protected int columns;
	protected int rows;
	/**
	 * The list passed in is kept as it is, and DraggerSlidingView reorders it in place.
	 */
	protected List items;
	protected Object tag;

	public SlidingData(int cellWidth, int cellHeight, int columns, int rows, List items) {
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.columns = columns;
		this.rows = rows;
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
