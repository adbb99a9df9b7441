/*
 * Adds nothing to SlidingData; the constructor only passes the cell size, grid and items to the
 * superclass.
 */
package com.minodex.framework.view.commonsliding.data;

import java.util.List;

/**
 * Sliding page whose items fill a grid of fixed-size cells.
 */
public class GridSlidingData extends SlidingData {

	public GridSlidingData(int cellWidth, int cellHeight, int columns, int rows, List items) {
		super(cellWidth, cellHeight, columns, rows, items);
	}
}
