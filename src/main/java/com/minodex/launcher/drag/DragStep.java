/*
 * Listener that an Alarm calls, passing itself, when it fires.
 */
package com.minodex.launcher.drag;

/**
 * Work done when a drag has rested on one spot for the alarm's delay.
 */
public interface DragStep {

    void onDragStep(Alarm alarm);
}
