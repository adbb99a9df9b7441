package com.minodex.topmenu;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b_2;

class ContentHideListener implements b_2 {

	final TopMenuContentLayout contentLayout;
	
	ContentHideListener(TopMenuContentLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	
	@Override
	public void b(a_2 animation) {
		
	}

	@Override
	public void c(a_2 animation) {
		
	}

	@Override
	public void a(a_2 animation) {
		// Callback a makes the header INVISIBLE, so it keeps its layout space; the other callbacks
		// are empty.
		contentLayout.headerLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void d(a_2 animation) {
		
	}



}
