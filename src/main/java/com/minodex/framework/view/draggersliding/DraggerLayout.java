/*
 * DraggerSlidingView builds its screens from this class through createPageLayout. animateRemoval
 * only starts slide animations and leaves the new positions to the layout pass it requests, so it
 * has to run before that pass, while the cells still hold their old bounds.
 */
package com.minodex.framework.view.draggersliding;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.minodex.framework.view.commonsliding.CommonLayout;

/**
 * Screen of a DraggerSlidingView; can animate its cells closing the gap of a removed one.
 */
public class DraggerLayout extends CommonLayout {

	private static final int REMOVAL_DURATION = 300;

	public DraggerLayout(Context context) {
		super(context);
	}

	/**
	 * Call right after removing a cell: every cell that followed it slides back one slot, into the
	 * place of the cell before it. lastChild is the last remaining cell and distance the screen
	 * width; only the slot positions are needed here.
	 */
	public void animateRemoval(View removed, View lastChild, boolean animate, int distance) {
		requestLayout();
		// Without animation, or without a removed cell, only the relayout happens.
		if (!animate || removed == null) {
			return;
		}
		// The cells still have their old bounds: the ones after the removed cell in slot order
		// move to the previous cell's place.
		int prevLeft = removed.getLeft();
		int prevTop = removed.getTop();
		boolean following = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Once a cell past the removed one's slot is found, every later child slides too; this
			// needs the children in slot order, which is how CommonLayout places them.
			if (!following) {
				following = child.getTop() > removed.getTop()
						|| (child.getTop() == removed.getTop() && child.getLeft() > removed.getLeft());
			}
			if (following) {
				// Starts at the cell's old place relative to the slot it moves into: with cells at
				// left 0, 100 and 200 and the one at 100 removed, the cell at 200 starts 100 px to
				// the right and slides to offset 0.
				TranslateAnimation slide = new TranslateAnimation(child.getLeft() - prevLeft, 0,
						child.getTop() - prevTop, 0);
				slide.setDuration(REMOVAL_DURATION);
				prevLeft = child.getLeft();
				prevTop = child.getTop();
				child.startAnimation(slide);
			}
		}
	}
}
