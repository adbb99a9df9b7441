/*
 * Runnable that removes its OverlayPopup from the launcher's listener list when run.
 */
package com.minodex.launcher;

import com.minodex.storage.StorageUtils;

class OverlayDismissTask implements Runnable {
	final OverlayPopup owner;

	OverlayDismissTask(OverlayPopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		StorageUtils.getLauncher().removeListener(owner);
	}
}
