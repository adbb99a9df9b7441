/*
 * RelativeLayout subclass that adds no behavior. Its constructors pass their arguments straight
 * on, including the AttributeSet form used when inflating from XML.
 */
package com.minodex.framework.choosedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 应用选择RelateLayout
 */
public class AppChooseReleatlayout extends RelativeLayout {

	public AppChooseReleatlayout(Context context) {
		super(context);
	}

	public AppChooseReleatlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppChooseReleatlayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
