/*
 * Ends a clean cycle: hides the sector while the spin runs, then shows it again, redraws the new
 * percentage, shows the freed-memory popup and schedules taps to be re-enabled.
 */
package com.minodex.widget.cleaner;

import android.view.View;
import android.view.animation.Animation;

class CleanAnimationListener implements Animation.AnimationListener {
	final CleanerWidget1x1 widget;
	
	CleanAnimationListener(CleanerWidget1x1 widget) {
		this.widget = widget;
	}
    
    @Override
    public void onAnimationStart(Animation animation) {
        widget.sectorView.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
    	widget.checkView.setVisibility(View.INVISIBLE);
        widget.sectorView.setVisibility(View.VISIBLE);
        widget.refreshDisplay(true);
        widget.showResult();
        // EnableRunnable dismisses the popup and re-enables the widget one second later.
        widget.handler.postDelayed(new EnableRunnable(this), 1000);
    }
}
