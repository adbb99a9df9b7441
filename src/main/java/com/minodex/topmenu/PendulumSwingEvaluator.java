/*
 * Evaluator that swings the pendulum by the sine of fraction*endValue degrees, with an amplitude
 * that falls from 100% to 30% of maxSwing. At the same time it slides tiltX out, holds it, then
 * brings it back.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

class PendulumSwingEvaluator implements TypeEvaluator {

	PendulumSwingEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Float) startValue).floatValue();
		float maxValue = ((Float) endValue).floatValue();
		float totalOffset = maxValue * fraction;
		float ratio = (float) Math.sin(totalOffset / 180f * Math.PI);
		float currentRatio = (1f - fraction);

		float extraSwing = ratio * (0.3f + 0.7f * currentRatio);
		pendulum.swingAngle = pendulum.maxSwing * extraSwing;
		pendulum.invalidate();
		// tiltX ramps from 0 to pendulumLength over the first 90 degrees, holds for the next 360,
		// and returns to 0 between 450 and 540; e.g. totalOffset 495 gives half the length.
		if (totalOffset < 90) {
			pendulum.tiltX = totalOffset * pendulum.pendulumLength / 90;
		} else if (totalOffset >= 90 && totalOffset <= 90 + 360) {
			pendulum.tiltX = pendulum.pendulumLength;
		} else {
			pendulum.tiltX = (1 - (totalOffset - 450) / 90)
					* pendulum.pendulumLength;
		}
		return extraSwing;
	}

}
