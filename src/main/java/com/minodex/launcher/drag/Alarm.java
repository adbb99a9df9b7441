/*
 * Wraps a Handler so that one drag step fires after a delay, and tracks whether that run is still
 * waiting.
 */
package com.minodex.launcher.drag;

import android.os.Handler;

/**
 * One-shot timer on the main thread. Setting it again replaces the pending run.
 */
public class Alarm implements Runnable {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * Alarm.
     */
    private final Handler handler = new Handler();
    private DragStep listener;
    private boolean pending = false;

    public void setOnAlarmListener(DragStep listener) {
        this.listener = listener;
    }

    public void setAlarm(long delay) {
        // Removing first keeps at most one run queued, and the delay restarts from now.
        handler.removeCallbacks(this);
        pending = true;
        handler.postDelayed(this, delay);
    }

    public void cancelAlarm() {
        handler.removeCallbacks(this);
        pending = false;
    }

    public boolean alarmPending() {
        return pending;
    }

    @Override
    public void run() {
        // Cleared before the listener runs, so the listener can set the alarm again and
        // alarmPending then reads true.
        pending = false;
        if (listener != null) {
            listener.onDragStep(this);
        }
    }
}
