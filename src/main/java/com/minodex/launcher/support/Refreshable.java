/*
 * Implemented by views that update themselves when refresh is called.
 */
package com.minodex.launcher.support;

public interface Refreshable {
	public void refresh();
}
