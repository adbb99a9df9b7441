/*
 * A FrameLayout with only the constructors that take XML attributes, so it can be inflated from a
 * layout; it adds no behaviour of its own.
 */
package com.minodex.launcher.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchViewPageLayout extends FrameLayout {

	public SearchViewPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchViewPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
