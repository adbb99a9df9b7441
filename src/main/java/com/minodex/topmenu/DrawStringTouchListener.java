/*
 * Drives the pull-string drag gesture for a TopMenuDrawStringView by reading and writing the
 * view's shared fields: dragged, touching, touchDownY, touchLastY, lastTouchTime and hiding. A
 * down on the pendulum grows the window to screen height and arms a LongPressRunnable. Moves turn
 * the finger's travel into top padding. Up or cancel either slides the main layout or reports it
 * fully opened, then may start the hide animation. Once LongPressRunnable sets touching, move and
 * release handling are skipped.
 */
package com.minodex.topmenu;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.minodex.kitset.util.DisplayUtils;
import com.minodex.storage.StorageUtils;

/**
 * 拉绳视图的触摸监听事件<br>
 */
class DrawStringTouchListener implements View.OnTouchListener {

    final TopMenuDrawStringView view;

    DrawStringTouchListener(TopMenuDrawStringView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event clears hiding and records the raw screen Y first, so touchLastY is current
        // for the move and release arithmetic below.
        view.hiding = false;
        view.touchLastY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down on the pendulum starts a drag; returning false lets the view's own
                // touch handling take the event instead.
                if (view.pendulum.hitTest(event.getX(), event.getY())) {
                    view.dragged = true;
                    view.mainLayout.onLayoutReady();
                    // The window is enlarged to the full screen height before dragging so the
                    // string can be pulled across the whole screen.
                    view.initLayoutParams.height = DisplayUtils.getScreenSize()[1];
                    view.windowManager.updateViewLayout(view.mainLayout, view.initLayoutParams);
                    // The padding is touchLastY minus touchDownY, e.g. down at 40 and finger at
                    // 340 gives a padding of 300.
                    view.touchDownY = event.getY();
                    // This starts the clock LongPressRunnable checks; a release refreshes it, so
                    // the runnable acts only if no release came within the timeout.
                    view.lastTouchTime = System.currentTimeMillis();
                    // 长按检测
                    StorageUtils.getLauncher().handler.postDelayed(new LongPressRunnable(this), ViewConfiguration.getLongPressTimeout());
                }else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!view.touching) {
                    view.setTopPadding((int) (view.touchLastY - view.touchDownY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.dragged = false;
                boolean collapsed = false;
                if (!view.touching) {
                    // A positive padding means the string was pulled, so the final offset is
                    // applied and slideTo(false) reports whether the menu collapsed; otherwise the
                    // layout counts as fully opened.
                    if (view.getTopPadding() > 0) {
                        view.setTopPadding((int) (view.touchLastY - view.touchDownY));
                        collapsed = view.mainLayout.slideTo(false);
                    } else {
                        view.mainLayout.onFullyOpened();
                    }
                }
                // Touch state is reset before any hide animation starts, so the next gesture
                // begins clean.
                view.touchDownY = 0;
                view.lastTouchTime = System.currentTimeMillis();
                view.touching = false;
                if (collapsed) {
                    view.startHideAnimation();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
