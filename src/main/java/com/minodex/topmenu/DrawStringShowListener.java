package com.minodex.topmenu;

import com.b.a.a_2;
import com.b.a.b_2;

class DrawStringShowListener implements b_2 {

	final TopMenuDrawStringView drawStringView;
	
	DrawStringShowListener(TopMenuDrawStringView drawStringView){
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
		// Re-posts the 5 s swing timer that startHideAnimation removed.
		drawStringView.handler.sendEmptyMessageDelayed(0, 5000);		
	}

	@Override
	public void d(a_2 animation) {
		
	}



}
