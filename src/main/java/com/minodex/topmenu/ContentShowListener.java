package com.minodex.topmenu;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b_2;

class ContentShowListener implements b_2 {

	final TopMenuContentLayout contentLayout;
	
	ContentShowListener(TopMenuContentLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	
	@Override
	public void b(a_2 animation) {
		// Only callback b acts: it makes the header visible; the other callbacks are empty.
		contentLayout.headerLayout.setVisibility(View.VISIBLE);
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
