/*
 * Spins the check view and rewrites the percent text on each frame, moving from the negated
 * endPercent to startPercent.
 */
package com.minodex.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class CountUpAnimation extends RotateAnimation {
	
	final CleanerWidget1x1 widget;
	
	public CountUpAnimation(CleanerWidget1x1 widget, float fromDegrees, float toDegrees,
                            int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
		super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
		this.widget = widget;
	}
	
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: end -20 and start 25. At t=0 this gives 20%, at t=0.4 it gives -2 and shows 2%,
        // and at t=1 it gives 25%. The int cast truncates toward zero.
        int percent = (int) ((widget.startPercent - widget.endPercent) * interpolatedTime +widget.endPercent);
        widget.percentText.setText(Math.abs(percent) + "%");
        widget.invalidate();
    }
}
