/*
 * Loads the three widget drawables on a worker thread, sets iconLoaded so dispatchDraw stops
 * drawing the wallpaper backdrop, and posts ApplyIconsRunnable to the widget's handler to set
 * them.
 */
package com.minodex.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.minodex.launcher.R;

class IconLoaderRunnable implements Runnable {
	
	final CleanerWidget1x1 widget;
	
	IconLoaderRunnable(CleanerWidget1x1 widget) {
		this.widget = widget;
	}
	
    @Override
    public void run() {
        Drawable iconOne = widget.getResources().getDrawable(R.drawable.memory_clear_icon);
        widget.iconLoaded = true;
        Drawable iconTwo = widget.getResources().getDrawable(R.drawable.check);
        Drawable iconThree = widget.getResources().getDrawable(R.drawable.sector);
        widget.handler.post(new ApplyIconsRunnable(this, iconOne, iconTwo, iconThree));
    }
}
