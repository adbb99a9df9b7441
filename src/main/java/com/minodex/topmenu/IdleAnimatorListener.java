/*
 * Animator listener whose four callbacks all have empty bodies. TopMenuDrawStringView.showPendulum
 * passes it to playShowAnimation, so the show animation runs with no follow-up step.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.Animator;

class IdleAnimatorListener implements Animator.AnimatorListener {

	final TopMenuDrawStringView drawStringView;
	 
	IdleAnimatorListener(TopMenuDrawStringView drawStringView) {
		this.drawStringView = drawStringView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
