package com.minodex.topmenu;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b_2;

class DrawStringHideListener implements b_2 {

	final TopMenuDrawStringView drawStringView;
	
	DrawStringHideListener(TopMenuDrawStringView drawStringView){
		this.drawStringView = drawStringView;
	}
	
	
	@Override
	public void b(a_2 animation) {
		
	}

	@Override
	public void c(a_2 animation) {
		
	}

	/**
	 * Callbacks a and d both set the container GONE, so either one leaves it hidden.
	 */
	@Override
	public void a(a_2 animation) {
		drawStringView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void d(a_2 animation) {
		drawStringView.pendulumContainer.setVisibility(View.GONE);
	}



}
