/*
 * Returns a new DefaultLayout as the DefaultItemsSource on each call.
 */
package com.minodex.launcher.defaultlayout;

public class DefaultLayoutFactory {
	public static DefaultItemsSource create() {
		return new DefaultLayout();
	}
}
