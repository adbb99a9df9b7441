package com.minodex.launcher.view;

class LongPressCheck implements Runnable {
	private int attachCount;
	final LauncherAppWidgetHostView hostView;

	LongPressCheck(LauncherAppWidgetHostView hostView) {
		this.hostView = hostView;
	}
    
    /**
     * Fires only while attached, focused, in the same window-attach session it captured, and with
     * no long click pending. pending is set only when a listener consumed the click.
     */
    public void run() {
        if ((hostView.getParent() != null) && (hostView.hasWindowFocus())
        		&& (this.attachCount == hostView.windowAttachCount())
                && !hostView.longPressPending) {
            if (hostView.performLongClick()) {
                hostView.longPressPending = true;
            }
        }
	}

	/**
     * Set the window attach count so this Runnable is only valid for
     * a particular instance of going to the homescreen.
     */
    public void captureAttachCount() {
        this.attachCount = hostView.windowAttachCount();
    }
}
