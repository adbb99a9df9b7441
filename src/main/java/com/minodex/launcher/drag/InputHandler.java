/*
 * Each boolean result tells the drag layer whether the handler took the event; isDragging tells it
 * whether a drag is running.
 */
package com.minodex.launcher.drag;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Input the drag layer hands on before its own handling.
 */
public interface InputHandler {

    boolean handleKeyEvent(KeyEvent event);

    boolean interceptTouchEvent(MotionEvent event);

    boolean handleTouchEvent(MotionEvent event);

    boolean handleUnhandledMove(View focused, int direction);

    boolean isDragging();
}
