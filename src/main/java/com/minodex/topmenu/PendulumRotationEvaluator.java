package com.minodex.topmenu;

import com.b.a.am;

class PendulumRotationEvaluator implements am {

	PendulumRotationEvaluator(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public Object a(float fraction, Object startValue, Object endValue) {
		// Ignores start and end values: flipAngle runs from 0 to 540°, one and a half turns.
		float maxValue = 1.5f * 360f;
		float totalOffset = maxValue * fraction;
		pendulum.flipAngle = totalOffset;
		pendulum.invalidate();
		return 0f;
	}

}
