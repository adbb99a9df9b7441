/*
 * Wraps a single ScaleAnimation in an AnimationSet that shares its interpolator, so the
 * interpolator passed in drives the scale. The duration is set on both the child and the set.
 */
package com.minodex.kitset.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

/**
 * Builds view animations.
 */
public class AnimationFactory {

	/**
	 * An AnimationSet holding one ScaleAnimation; the pivots are fractions of the view's own size.
	 */
	public static AnimationSet createScaleAnimation(float fromX, float toX, float fromY, float toY,
			float pivotX, float pivotY, long durationMs, Interpolator interpolator) {
		// true makes the set's interpolator apply to its children, which is why setInterpolator is
		// called on the set rather than on the scale.
		AnimationSet set = new AnimationSet(true);
		// Pivots of 0.5 and 0.5 scale about the view's centre; 0 and 0 scale about its top-left
		// corner.
		ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scale.setDuration(durationMs);
		set.addAnimation(scale);
		set.setDuration(durationMs);
		set.setInterpolator(interpolator);
		return set;
	}
}
