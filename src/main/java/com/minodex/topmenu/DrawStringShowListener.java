/*
 * Animator listener that restarts the pendulum's swing timer once its animation ends.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.Animator;

class DrawStringShowListener implements Animator.AnimatorListener {

	final TopMenuDrawStringView drawStringView;
	
	DrawStringShowListener(TopMenuDrawStringView drawStringView){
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
		// Posts message 0 to the view's MenuTimerHandler after 5000 ms; that message starts a
		// swing and then re-posts itself every 10000 ms.
		drawStringView.handler.sendEmptyMessageDelayed(0, 5000);		
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}



}
