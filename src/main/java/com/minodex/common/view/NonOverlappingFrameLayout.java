/*
 * FrameLayout that reports no overlapping rendering, letting Android apply an alpha value to each
 * child's drawing directly instead of through a layer.
 */
package com.minodex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children do not overlap, so alpha changes need no off-screen buffer.
 */
public class NonOverlappingFrameLayout extends FrameLayout {

	public NonOverlappingFrameLayout(Context context) {
		super(context);
	}

	public NonOverlappingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonOverlappingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returning false is correct only while children really do not overlap; overlapping children
	 * would show through one another at partial alpha.
	 */
	@Override
	public boolean hasOverlappingRendering() {
		return false;
	}
}
