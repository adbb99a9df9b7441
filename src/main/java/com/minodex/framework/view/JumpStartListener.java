/*
 * Per-frame update that places the bar's slots from the animated x and sets the centre bubble's
 * scale and alpha.
 */
package com.minodex.framework.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the row of the WaterLightbar to the animated start x and fades the center bubble in
 * (mode 0, jumpTo) or out (mode 1, settle).
 */
class JumpStartListener implements ValueAnimator.AnimatorUpdateListener {

	final WaterLightbar owner;
	final int mode;

	JumpStartListener(WaterLightbar owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int x = ((Integer) animator.getAnimatedValue()).intValue();
		if (owner.isLeftEdgeShown()) {
			owner.edgeBar.centerX = x;
			// The edge bar takes the first slot, so the dots start one spacing further right:
			// x=100 and spacing 20 give the edge bar 100 and the dots 120, 140 and so on.
			x += owner.itemSpacing;
		}
		for (int i = 0; i < owner.dots.size(); i++) {
			((DotIndicator) owner.dots.get(i)).centerX = x;
			x += owner.itemSpacing;
		}
		// Mode 1 runs the fade backwards, so a fraction of 0.25 shows the bubble at 0.75, alpha
		// 191.
		float shown = mode == 0 ? animator.getAnimatedFraction() : 1f - animator.getAnimatedFraction();
		owner.centerBubble.scale = shown;
		owner.centerBubble.alpha = (int) (255 * shown);
		owner.invalidate();
	}
}
