/*
 * Fades the activity's list view from transparent to opaque over 400 ms with NineOldAndroids
 * animators, started when the runnable is posted.
 */
package com.minodex.launcher.appslist;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class FadeInRunnable implements Runnable {
	final AppslistActivity activity;

	FadeInRunnable(AppslistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(this.activity.listView, "alpha", 0.0f, 1.0f),
				ObjectAnimator.ofFloat(this.activity.listView, "alpha",
						new float[] { 0.0f, 1.0f }));
		animatorSet.setDuration(400);
		animatorSet.start();
	}
}
