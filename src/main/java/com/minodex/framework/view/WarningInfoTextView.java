/*
 * Adds only two package-private fields to TextView for code in its package to read and set; the
 * view itself never uses them.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Warning text whose redraws WarningBlinkTask limits to one per 500 ms.
 */
public class WarningInfoTextView extends TextView {

	long lastInvalidateTime;
	boolean invalidatePending;

	public WarningInfoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
