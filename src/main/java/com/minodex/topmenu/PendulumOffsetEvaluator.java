/*
 * Evaluator that interpolates linearly from start to end, stores the truncated result as the
 * pendulum's alpha and redraws. It always returns 1, so only the side effect matters; e.g. 0 to
 * 255 at fraction 0.5 gives alpha 127.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

class PendulumOffsetEvaluator implements TypeEvaluator {

	PendulumOffsetEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Float) startValue).floatValue();
		float maxValue = ((Float) endValue).floatValue();
		float totalOffset = startFloat + (maxValue - startFloat) * fraction;
		pendulum.alpha = (int) totalOffset;
		pendulum.invalidate();
		return 1;
	}

}
