/*
 * Runs on the handler after a clean. It disables taps, re-reads memory so startPercent, endPercent
 * and freedMemory reflect the clean, then shows the check view and starts the spin.
 */
package com.minodex.widget.cleaner;

import android.view.View;

class StartAnimationRunnable implements Runnable {
	
	final CleanRunnable cleanRunnable;
	
	StartAnimationRunnable(CleanRunnable cleanRunnable) {
		this.cleanRunnable = cleanRunnable;
	}

    @Override
    public void run() {
    	cleanRunnable.clickListener.widget.setEnabled(false);
    	cleanRunnable.clickListener.widget.refreshMemory();
    	cleanRunnable.clickListener.widget.checkView.setVisibility(View.VISIBLE);
    	cleanRunnable.clickListener.widget.checkView.startAnimation(cleanRunnable.clickListener.widget.spinAnimation);
    }
}
