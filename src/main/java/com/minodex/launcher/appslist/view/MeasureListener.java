/*
 * Pre-draw hook that runs its work once per bubble. On the first draw where the bubble is not
 * highlighted, it sets the maximum text width to the measured width minus the vertical spacing,
 * trims the text, and marks the bubble highlighted.
 */
package com.minodex.launcher.appslist.view;

import android.view.ViewTreeObserver;

import com.minodex.launcher.appslist.AppslistActivity;

class MeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final BubbleTextView view;

    MeasureListener(BubbleTextView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (!view.highlighted) {
            // We measure the maximum text width and then trim it!
            view.maxTextWidth = view.getMeasuredWidth() - AppslistActivity.verticalSpacing;
            view.trimText();

            view.highlighted = true;
        }
        // Returning true lets the draw go ahead in every case.
        return true;
    }
}
