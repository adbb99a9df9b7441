package com.minodex.launcher.view;

class ContainerLongPressCheck implements Runnable {
    private int attachCount;
    final PandaWidgetViewContainer container;
    
    ContainerLongPressCheck(PandaWidgetViewContainer hostView) {
        this.container= hostView;
    }
    
    /**
     * Same conditions as LongPressCheck, checked against the container.
     */
    public void run() {
        if ((container.getParent() != null) && (container.hasWindowFocus())
                && (this.attachCount == container.windowAttachCount())
                && !container.longPressPending) {
            if (container.performLongClick()) {
                container.longPressPending = true;
            }
        }
    }

    /**
     * Set the window attach count so this Runnable is only valid for
     * a particular instance of going to the homescreen.
     */
    public void captureAttachCount() {
        this.attachCount = container.windowAttachCount();
    }
}
