/*
 * View that draws one dot per page of the attached ViewPager. The row of dots is centred
 * horizontally and vertically in the view. It listens for page changes and redraws whenever a page
 * is selected, so the white current dot follows the pager; the other dots are half-transparent
 * white. Nothing is drawn until a pager with an adapter of at least one page is set.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot highlighted.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private float radius;
	private float gap;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Radius 3dp and gap 8dp, converted to pixels with the screen density.
		radius = 3 * density;
		gap = 8 * density;
	}

	/**
	 * May be called again for the same pager; the listener is registered only once.
	 */
	public void setViewPager(ViewPager viewPager) {
		if (pager != null) {
			// The listener is removed from the old pager before switching, so the old pager stops
			// triggering redraws.
			pager.removeOnPageChangeListener(this);
		}
		pager = viewPager;
		if (pager != null) {
			pager.addOnPageChangeListener(this);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		if (count <= 0) {
			return;
		}
		int current = pager.getCurrentItem();
		float step = radius * 2 + gap;
		// Centres the row: with density 1, 3 pages and a width of 100, step is 14 and the row is
		// 42-8=34 wide, so the first dot centre is 33+3=36 and the dots sit at 36, 50 and 64.
		float x = (getWidth() - (count * step - gap)) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// 0x80FFFFFF is white at half alpha.
			paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(x + i * step, y, radius, paint);
		}
	}

	/**
	 * Left empty, so the highlight jumps at selection instead of sliding during a swipe.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
