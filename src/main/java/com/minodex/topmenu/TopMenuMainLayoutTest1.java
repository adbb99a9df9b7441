package com.minodex.topmenu;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.minodex.kitset.util.DisplayUtils;


/**
 * Clips like TopMenuMainLayout, but clipHeight has no setter and stays 0, so nothing is drawn.
 */
public class TopMenuMainLayoutTest1 extends FrameLayout {

	private int clipHeight;

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.clipRect(new Rect(0, 0, DisplayUtils.getScreenWidth(getContext()),
				clipHeight));
		super.dispatchDraw(canvas);
	}
	
	protected TopMenuMainLayoutTest1() {
		super(null);
	}
	
}
