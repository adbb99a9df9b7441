/*
 * Minimal FrameLayout whose drawing is limited to a screen-wide rectangle, clipHeight pixels tall.
 * clipHeight starts at 0, so nothing shows until setClipHeight is called. The constructor is
 * protected, so only subclasses or this package can create it.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.minodex.kitset.util.DisplayUtils;


/**
 * Clips like TopMenuMainLayout: only the top clipHeight pixels are drawn.
 */
public class TopMenuMainLayoutTest1 extends FrameLayout {

	private int clipHeight;

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.clipRect(new Rect(0, 0, DisplayUtils.getScreenWidth(getContext()),
				clipHeight));
		super.dispatchDraw(canvas);
	}
	
	protected TopMenuMainLayoutTest1(Context context) {
		super(context);
	}
	
}
