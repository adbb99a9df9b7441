/*
 * Animator listener that hides the pendulum container of a TopMenuDrawStringView when its
 * animation stops. TopMenuDrawStringView.collapse(true) passes it to the pendulum's 1500 ms hide
 * animation, so the container stays laid out while that animation plays.
 */
package com.minodex.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class DrawStringHideListener implements Animator.AnimatorListener {

	final TopMenuDrawStringView drawStringView;
	
	DrawStringHideListener(TopMenuDrawStringView drawStringView){
		this.drawStringView = drawStringView;
	}
	
	
	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	/**
	 * onAnimationEnd and onAnimationCancel both set the container GONE, so either one leaves it
	 * hidden.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		drawStringView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		drawStringView.pendulumContainer.setVisibility(View.GONE);
	}



}
