/*
 * Takes the page count and current page from its container through the SlidingListener and
 * SlidingCallback calls. Each call only stores its value and invalidates, so whichever call came
 * last is what gets drawn. onDraw puts pageCount copies at normalLighter's intrinsic size in one
 * centred row and swaps in selectedLighter at currentPage.
 */
package com.minodex.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page indicator: one drawable per page of its container, a gap apart and centred; the current
 * page uses the selected drawable.
 */
public class CommonLightbar extends View implements SlidingListener, SlidingCallback {

	private Drawable normalLighter;
	private Drawable selectedLighter;
	private int gap;
	private int pageCount;
	private int currentPage;
	private ViewGroup container;

	public CommonLightbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNormalLighter(Drawable drawable) {
		normalLighter = drawable;
		invalidate();
	}

	public void setSelectedLighter(Drawable drawable) {
		selectedLighter = drawable;
		invalidate();
	}

	public void setGap(int gap) {
		this.gap = gap;
		invalidate();
	}

	@Override
	public void attachToContainer(ViewGroup container, int scrollX) {
		this.container = container;
		pageCount = container.getChildCount();
		setScrollOffset(scrollX);
	}

	@Override
	public void selectItem(int index) {
		currentPage = index;
		invalidate();
	}

	/**
	 * The page nearest to the scroll position is shown as current.
	 */
	@Override
	public void setScrollOffset(int scrollX) {
		if (container != null && container.getWidth() > 0) {
			// Rounds to the nearest page: with width 480, scrollX 250 gives (250 + 240) / 480 = 1
			// and scrollX 200 gives 0. Without a measured container the page is left unchanged.
			currentPage = (scrollX + container.getWidth() / 2) / container.getWidth();
		}
		invalidate();
	}

	@Override
	public void onContainerScrolled(int pageCount, int currentPage) {
		this.pageCount = pageCount;
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	public void onIndexChanged(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until normalLighter is set; its intrinsic size sets the size of every
		// indicator, the selected one included.
		if (normalLighter == null || pageCount <= 0) {
			return;
		}
		int width = normalLighter.getIntrinsicWidth();
		int height = normalLighter.getIntrinsicHeight();
		// 3 pages 10 px wide with a gap of 6 make a row 30 + 12 = 42 px wide, which x centres.
		int total = pageCount * width + (pageCount - 1) * gap;
		int x = (getWidth() - total) / 2;
		int y = (getHeight() - height) / 2;
		for (int i = 0; i < pageCount; i++) {
			// A currentPage outside 0 to pageCount − 1 marks no indicator as selected.
			Drawable d = i == currentPage && selectedLighter != null ? selectedLighter : normalLighter;
			d.setBounds(x, y, x + width, y + height);
			d.draw(canvas);
			x += width + gap;
		}
	}
}
