/*
 * Shrinks a pressed view for one frame. handleTouch sets pressed and invalidates, and
 * applyPressScale, given the view's canvas, scales it and clears the flag. enabled and touchActive
 * are static, so all instances share them, and only one press at a time gets the down effect.
 */
package com.minodex.launcher.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.DockbarPolicy;

public class PressFeedback {
    public static boolean enabled = true;
    public static boolean touchActive = false;
    public boolean pressed = false;

    private float pressScale = 0.8f;
    
    public void applyPressScale(Canvas c, float cx, float cy) {
        if (pressed) {
            // Cleared before scaling so only the next draw is shrunk, to 0.8 about (cx, cy).
            pressed = false;
            c.scale(pressScale, pressScale, cx , cy);
        }
    }

    public void handleTouch(View v, MotionEvent ev) {

        // Views the dockbar policy allows to be dragged get no press feedback.
        if (DockbarPolicy.getStrategy().canDragView(v)) return;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (enabled && !touchActive) {
                    touchActive = true;
                    pressed = true;
                    resetView(v);
                    v.invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (enabled) {
                    pressed = false;
                    resetView(v);
                    v.invalidate();
                } else {
                    // When feedback is disabled, a release shows one shrunk frame;
                    // ResetPressRunnable then clears it.
                    pressed = true;
                    v.invalidate();
                    v.post(new ResetPressRunnable(this, v));
                }
                touchActive = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                v.invalidate();
                break;
        }
    }

    private void resetView(View view) {
        view.setSelected(false);
        view.setBackgroundResource(0);

        if (view.getTag() != null && view.getTag() instanceof AppItem) {
            ((AppItem)view.getTag()).pinned = false;
        }
    }
}
