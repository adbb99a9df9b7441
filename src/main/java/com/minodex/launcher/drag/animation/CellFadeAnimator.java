/*
 * Wraps one float ValueAnimator that fades a cell overlay in or out. It tracks whether the overlay
 * is logically hidden, which phase is running, the CellLayout it draws into, and an opaque tag.
 * show() and hide() reuse the same animator with the range reversed. ResetStateListener sets state
 * back to IDLE when any run ends, and reset() detaches the layout.
 */
package com.minodex.launcher.drag.animation;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.launcher.screens.CellLayout;

public class CellFadeAnimator {

    // animation states
    static final int IDLE = 0;
    static final int SHOWING = 1;
    static final int HIDING = 2;

    private ValueAnimator animator;
    private boolean idle = true;
    private Object tag = null;
    boolean hidden = true;
    int state = IDLE;
    private long duration;
    private float startValue;
    private float endValue;

    // no use
    private String label = null;

    CellLayout cellLayout;

    void setLabel(String label) {
        this.label = label;
    }

    /**
     * Both phases run between startValue and endValue. SHOWING animates startValue to endValue,
     * and HIDING animates endValue back to startValue, so with (0, 1) showing goes 0 to 1 and
     * hiding goes 1 to 0. The duration is applied again on every start.
     */
    private void startAnimation(int state) {
        this.state = state;
        final float start = state == SHOWING ? endValue : startValue;
        final float end = state == SHOWING ? startValue : endValue;
        animator.setDuration(duration);
        animator.setFloatValues(new float[]{end, start});
        animator.start();
        idle = false;
    }

    public CellFadeAnimator(long duration, float startValue, float endValue) {
        // The attached listener returns state to IDLE whenever a run ends.
        animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
        animator.addListener(new ResetStateListener(this));
    }

    public void show() {
        // hidden changes at once, before any frame is drawn, so isHidden reports the requested
        // state rather than what is on screen.
        hidden = false;
        startAnimation(SHOWING);
    }

    public void hide() {
        hidden = true;
        startAnimation(HIDING);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCellLayout(CellLayout layout) {
        cellLayout = layout;
    }

    public CellLayout getCellLayout() {
        return cellLayout;
    }

    public Object getTag() {
        return this.tag;
    }

    public ValueAnimator getAnimator() {
        return this.animator;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * The layout is cleared before it is invalidated, so the redraw happens without this animator
     * attached. The tag and any running animation are left unchanged.
     */
    public void reset() {
        CellLayout oldLayout = cellLayout;
        if (oldLayout != null) {
            setCellLayout(null);
            oldLayout.invalidate();
        }
        hidden = true;
    }
}
