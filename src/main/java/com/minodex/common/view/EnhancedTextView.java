/*
 * TextView subclass that only forwards the two inflation constructors, so layouts can use this
 * type in place of TextView.
 */
package com.minodex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Common base text view of the headline views; it adds nothing to TextView.
 */
public class EnhancedTextView extends TextView {

	public EnhancedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnhancedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
