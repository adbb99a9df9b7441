package com.minodex.topmenu;

import com.b.a.a_2;
import com.b.a.b_2;

/**
 * All callbacks are empty; it fills playShowAnimation's listener slot with nothing to follow.
 */
class IdleAnimatorListener implements b_2 {

	final TopMenuDrawStringView drawStringView;
	 
	IdleAnimatorListener(TopMenuDrawStringView drawStringView) {
		this.drawStringView = drawStringView;
	}

	@Override
	public void b(a_2 animation) {
	}

	@Override
	public void c(a_2 animation) {
	}

	@Override
	public void a(a_2 animation) {
	}

	@Override
	public void d(a_2 animation) {
	}

}
