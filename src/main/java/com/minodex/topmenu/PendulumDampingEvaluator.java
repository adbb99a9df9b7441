/*
 * Evaluator that, on each frame, first lifts the pendulum and then lets it settle with a decaying
 * sine, writing extraY and redrawing.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

class PendulumDampingEvaluator implements TypeEvaluator {

	PendulumDampingEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Float) startValue).floatValue();
		float maxValue = ((Float) endValue).floatValue();
		float totalOffset = maxValue * fraction;
		float ratio = (float) Math.sin(totalOffset) * (1 - totalOffset
				/ maxValue);
		// Below pi the lift follows sin over 80% of the free height (getHeight minus
		// pendulumHeight). After that, ratio = sin(t)*(1 - t/max) decays to 0 at fraction 1; e.g.
		// max 4π at fraction 0.5 gives t = 2π and ratio 0.
		if (totalOffset < Math.PI) {
			pendulum.extraY = -(float) Math.sin(totalOffset)
					* (pendulum.getHeight() - pendulum.pendulumHeight) * 0.8f;
		} else {
			pendulum.extraY = -ratio * pendulum.offsetY;
		}
		pendulum.invalidate();

		return ratio;
	}

}
