package com.minodex.topmenu;

import com.nineoldandroids.animation.Animator;

class PendulumResetListener implements Animator.AnimatorListener {

	PendulumResetListener(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public void onAnimationStart(Animator animation) {

	}

	/**
	 * Only onAnimationEnd acts: it clears flipAngle before swapPages so the next draw starts
	 * unrotated.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		pendulum.flipAngle = 0;		
		pendulum.swapPages();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
