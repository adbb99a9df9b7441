/*
 * Posted one second after the spin ends; it hides the result popup and lets the widget take taps
 * again.
 */
package com.minodex.widget.cleaner;

class EnableRunnable implements Runnable {
	
	final CleanAnimationListener listener;

	EnableRunnable(CleanAnimationListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void run() {
    	listener.widget.dismissResult();
        listener.widget.setEnabled(true);
    }
}
