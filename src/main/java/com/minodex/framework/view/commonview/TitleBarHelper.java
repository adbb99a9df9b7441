/*
 * Reaches the package-private back button of a TitleBar; the listener replaces any earlier one on
 * that button.
 */
package com.minodex.framework.view.commonview;

import android.view.View;

public class TitleBarHelper {

	/**
	 * The listener receives clicks on the title bar's back button.
	 */
	public static void setBackListener(TitleBar titleBar, View.OnClickListener listener) {
		titleBar.backButton.setOnClickListener(listener);
	}
}
