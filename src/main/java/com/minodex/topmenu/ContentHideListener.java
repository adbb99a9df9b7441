package com.minodex.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ContentHideListener implements Animator.AnimatorListener {

	final TopMenuContentLayout contentLayout;
	
	ContentHideListener(TopMenuContentLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// onAnimationEnd makes the header INVISIBLE, so it keeps its layout space; the other
		// callbacks are empty.
		contentLayout.headerLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}



}
