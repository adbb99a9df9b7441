/*
 * Horizontal scrolling strip of text tabs, one per page of a ViewPager, with an underline under
 * the current tab. setViewPager builds equal-weight TextViews from the adapter's page titles and
 * registers a TabPageChangeListener; each tab gets a TabClickListener for its index, and both
 * helpers receive the strip itself. The package-visible fields currentPosition, positionOffset and
 * selectedPosition are the shared state. updateTabs recolours the tabs from selectedPosition,
 * scrollToTab moves the strip, and onDraw places the underline from currentPosition and
 * positionOffset. Colour setters recolour the tabs immediately.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager, with an underline that follows the scroll.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	LinearLayout tabsContainer;
	int currentPosition;
	float positionOffset;
	int selectedPosition;
	/**
	 * Outer listener the strip forwards page changes to; may be null.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;

	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFF000000;
	private int indicatorHeight;
	private int tabPadding;
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill-viewport stretches the container to the strip's width when the tabs are narrower,
		// so the weighted tabs share the full width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; the underline needs it.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (16 * density);
		indicatorPaint.setColor(selectedTextColor);
	}

	public void setViewPager(ViewPager viewPager) {
		if (pager != null) {
			pager.removeOnPageChangeListener(pageListener);
		}
		pager = viewPager;
		// viewPager must be non-null; it is used at once to register the listener.
		pager.addOnPageChangeListener(pageListener);
		// Clearing first means a repeat call rebuilds the tabs instead of appending a second set.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter != null ? adapter.getCount() : 0;
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Zero width with weight 1 gives every tab an equal share of the container's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
		}
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		// Resetting the offset puts the underline fully under the current tab.
		positionOffset = 0;
		updateTabs();
	}

	/**
	 * Selected tab in selectedTextColor, the others in textColor.
	 */
	void updateTabs() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View child = tabsContainer.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == selectedPosition ? selectedTextColor : textColor);
			}
		}
		invalidate();
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, stays in view.
	 */
	void scrollToTab(int position, int offset) {
		if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Centres the tab: with a tab at left 300, width 100, a 400 px strip and offset 0, the
		// scroll is 300-(200-50)=150, putting the tab's centre at 200. The first tab with no
		// offset keeps scroll 0.
		if (position > 0 || offset > 0) {
			newScrollX -= getWidth() / 2 - tabsContainer.getChildAt(position).getWidth() / 2;
		}
		// lastScrollX skips repeated scrollTo calls while the target does not change.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public void setTextColor(int color) {
		textColor = color;
		updateTabs();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		// The underline always uses the selected text colour.
		indicatorPaint.setColor(color);
		updateTabs();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Also guards against a currentPosition left over from a larger adapter.
		if (isInEditMode() || tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		// The underline slides between the current tab and the next one by positionOffset.
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (positionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend: an offset of 0.25 from a tab at 0..100 toward one at 100..200 gives an
			// underline from 25 to 125.
			left = positionOffset * next.getLeft() + (1f - positionOffset) * left;
			right = positionOffset * next.getRight() + (1f - positionOffset) * right;
		}
		int height = getHeight();
		// The underline is indicatorHeight tall (3dp) and sits on the strip's bottom edge.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
