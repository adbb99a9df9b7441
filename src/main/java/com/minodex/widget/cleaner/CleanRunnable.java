/*
 * Cleans memory on a worker thread, then posts the animation start to the widget's handler so
 * views are touched on its thread.
 */
package com.minodex.widget.cleaner;

class CleanRunnable implements Runnable {
	
	final CleanClickListener clickListener;
	
	CleanRunnable(CleanClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
    @Override
    public void run() {
    	clickListener.widget.memoryManager.clean(false);
        clickListener.widget.handler.post(new StartAnimationRunnable(this));
    }
}
