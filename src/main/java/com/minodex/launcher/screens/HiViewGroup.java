/*
 * Abstract ViewGroup base that adds a protected paused flag, set through setPaused, for subclasses
 * to read; its constructors only forward to ViewGroup's.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class HiViewGroup extends ViewGroup {
	
	protected boolean paused = false;
	
	public HiViewGroup(Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}
	
	public HiViewGroup( Context context, AttributeSet attrs ) {
		super(context,attrs);
	}
	
	public HiViewGroup( Context context ) {
		super( context );
	}
	
	public void setPaused( boolean paused ) {
		this.paused = paused;
	}
}
