/*
 * CommonSlidingView calls setup with the page data and screen index before adding the layout.
 * onMeasure then derives one cell size and gives every child exactly that size, and onLayout
 * places the children row by row from the top-left corner of the centred grid. Without data,
 * columns ≤ 0 puts every child in one row and rows ≤ 0 counts as one row.
 */
package com.minodex.framework.view.commonsliding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.framework.view.commonsliding.data.SlidingData;

/**
 * One screen of a sliding view: its item views in a columns × rows grid of cells, centred. A cell
 * is the data's cell size, shrunk to fit when the grid would not fit the screen.
 */
public class CommonLayout extends ViewGroup {

	/**
	 * Page data the items come from, and this screen's index in the sliding view.
	 */
	SlidingData data;
	int screen;

	private int cellWidth;
	private int cellHeight;

	public CommonLayout(Context context) {
		super(context);
	}

	void setup(SlidingData data, int screen) {
		this.data = data;
		this.screen = screen;
	}

	private int getColumns() {
		// At least 1, so the division in onMeasure and the modulo in onLayout never see zero.
		return data != null && data.getColumns() > 0 ? data.getColumns() : Math.max(1, getChildCount());
	}

	private int getRows() {
		return data != null && data.getRows() > 0 ? data.getRows() : 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int maxWidth = (width - getPaddingLeft() - getPaddingRight()) / getColumns();
		int maxHeight = (height - getPaddingTop() - getPaddingBottom()) / getRows();
		// 480 px wide with no padding and 4 columns gives maxWidth 120: a data cell width of 100
		// stays 100, 150 is cut to 120, and 0 uses 120.
		cellWidth = data != null && data.getCellWidth() > 0 ? Math.min(data.getCellWidth(), maxWidth) : maxWidth;
		cellHeight = data != null && data.getCellHeight() > 0 ? Math.min(data.getCellHeight(), maxHeight) : maxHeight;
		// The size is negative when padding exceeds it, so it is clamped to 0 for the spec.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = getColumns();
		// Half of the space left beside the grid: 480 px with 4 columns of 100 gives left 40.
		int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - columns * cellWidth) / 2;
		int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - getRows() * cellHeight) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Row-major fill: with 4 columns, child 5 goes to column 1 of row 1.
			int x = left + (i % columns) * cellWidth;
			int y = top + (i / columns) * cellHeight;
			child.layout(x, y, x + cellWidth, y + cellHeight);
		}
	}
}
