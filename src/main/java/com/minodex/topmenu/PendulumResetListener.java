package com.minodex.topmenu;

import com.b.a.a_2;
import com.b.a.b_2;

class PendulumResetListener implements b_2 {

	PendulumResetListener(Pendulum p) {
		pendulum = p;
	}

	final Pendulum pendulum;

	@Override
	public void b(a_2 animation) {

	}

	/**
	 * Only callback a acts: it clears flipAngle before swapPages so the next draw starts
	 * unrotated.
	 */
	@Override
	public void a(a_2 animation) {
		pendulum.flipAngle = 0;		
		pendulum.swapPages();
	}

	@Override
	public void d(a_2 animation) {

	}

	@Override
	public void c(a_2 animation) {

	}

}
