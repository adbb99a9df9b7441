/*
 * Evaluator that ignores its start and end values and turns flipAngle from 0 to 540 degrees (1.5
 * turns) as the fraction goes from 0 to 1. It redraws on every frame and always returns 0.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

class PendulumRotationEvaluator implements TypeEvaluator {

	PendulumRotationEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float maxValue = 1.5f * 360f;
		float totalOffset = maxValue * fraction;
		pendulum.flipAngle = totalOffset;
		pendulum.invalidate();
		return 0f;
	}

}
