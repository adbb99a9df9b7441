/*
 * Animator listener that makes the top-menu content's header visible at the moment a bound
 * animation starts. It holds the content layout given to its constructor and reads that layout's
 * headerLayout field each time.
 */
package com.minodex.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ContentShowListener implements Animator.AnimatorListener {

	final TopMenuContentLayout contentLayout;
	
	ContentShowListener(TopMenuContentLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		// Only onAnimationStart acts: it makes the header visible; the other callbacks are empty.
		contentLayout.headerLayout.setVisibility(View.VISIBLE);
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
