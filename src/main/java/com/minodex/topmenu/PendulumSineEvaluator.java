/*
 * Evaluator that scales endValue, taken as degrees, by fraction and moves the pendulum vertically
 * by the sine of that angle times offsetY, redrawing each frame.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

class PendulumSineEvaluator implements TypeEvaluator {

	PendulumSineEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Float) startValue).floatValue();
		float maxValue = ((Float) endValue).floatValue();
		float totalOffset = maxValue * fraction;
		// Converts degrees to radians; e.g. end 360 at fraction 0.25 gives 90 degrees, ratio 1, so
		// extraY equals offsetY.
		float ratio = (float) Math.sin(totalOffset / 180f * Math.PI);
		pendulum.extraY = ratio * pendulum.offsetY;
		pendulum.invalidate();
		return ratio;
	}

}
