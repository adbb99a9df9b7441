/*
 * Plain LinearLayout subclass with only the three standard constructors and no behaviour of its
 * own, so it can be inflated from XML with or without a style.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TopMenuDrawStringViewTest extends LinearLayout {

	public TopMenuDrawStringViewTest(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TopMenuDrawStringViewTest(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopMenuDrawStringViewTest(Context context) {
		super(context);
	}
	
	
}
