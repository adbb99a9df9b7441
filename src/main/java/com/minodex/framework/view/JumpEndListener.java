/*
 * Animation end listener: a collapse (mode 1) hides the bubble, then a redraw shows the final
 * state.
 */
package com.minodex.framework.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * At the end of a collapse (mode 1) hides the center bubble; redraws in both modes.
 */
class JumpEndListener extends AnimatorListenerAdapter {

	final WaterLightbar owner;
	final int mode;

	JumpEndListener(WaterLightbar owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (mode == 1) {
			owner.setLightbarVisible(false);
		}
		owner.invalidate();
	}
}
