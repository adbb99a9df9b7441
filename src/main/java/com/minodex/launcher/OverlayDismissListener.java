/*
 * Click listener that dismisses the OverlayPopup it was built with.
 */
package com.minodex.launcher;

import android.view.View;

class OverlayDismissListener implements View.OnClickListener {
	final OverlayPopup owner;

	OverlayDismissListener(OverlayPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
