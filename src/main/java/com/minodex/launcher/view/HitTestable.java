/*
 * For views that say whether a point falls inside them.
 */
package com.minodex.launcher.view;

public interface HitTestable {
	
	public boolean hitTest(float x, float y);
}
