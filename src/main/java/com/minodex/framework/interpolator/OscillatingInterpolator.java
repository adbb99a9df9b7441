/*
 * Eases from 0 to 1 with a decaying cosine wobble that overshoots before settling. setCycles and
 * setDamping each recompute decayFactor, so it stays in step with both fields.
 */
package com.minodex.framework.interpolator;

import android.view.animation.Interpolator;

/**
 * 一种震动效果
 */
public class OscillatingInterpolator implements Interpolator {
    int cycles = 1;
    float cycleOffset;
    float decayFactor;
    float damping = 0.01f;
    
    public OscillatingInterpolator(int cycles, float damping) {
        setCycles(cycles);
        setDamping(damping);
    }

    public OscillatingInterpolator() {
        this(1, 0.01f);
    }

    public void setCycles(int cycles) {
        this.cycles = Math.max(1, cycles);
        // One cycle gives 3π/2 and two cycles give 3.5π. Ending on 3π/2 makes the cosine 0 at time
        // 1, so the curve meets 1 there.
        cycleOffset = (float)(2 * Math.PI * (this.cycles - 1) + 3 * Math.PI / 2);
        decayFactor = (float)Math.pow(damping, cycleOffset / Math.PI);
    }

    public void setDamping(float damping) {
        this.damping = Math.max(0f, Math.min(1f, damping));
        decayFactor = (float)Math.pow(this.damping, cycleOffset / Math.PI);
    }

    @Override
    public float getInterpolation(float reltime) {
        if (reltime <= 0) {
            return 0;
        } else if (reltime >= 1)
            return 1;
        else
            return (float)(1 - Math.pow(decayFactor, reltime) * Math.cos(cycleOffset * reltime));
    }

}
