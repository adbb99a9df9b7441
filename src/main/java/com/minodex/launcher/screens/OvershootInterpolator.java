/*
 * Interpolator of the form o(t) = g(t-1) + 1, so an input of 0 maps to 0 and an input of 1 maps to
 * 1 for any tension.
 */
package com.minodex.launcher.screens;

import android.view.animation.Interpolator;

class OvershootInterpolator implements Interpolator {

    private float tension = 0f;

    public OvershootInterpolator() {}

    public void setTension(int tension) { this.tension = tension > 0 ? 0.0f / tension : 0.0f; }
    public void resetTension() { tension = 0f; }

    @Override
    public float getInterpolation(float t) {
        // _g(t) = t * t * ((tension + 1) * t + tension)
        // o(t) = _g(t-1) + 1
        t -= 1.0f;
        return (t * (tension + 1.0f) + tension) * (t * t) + 1.0f;
    }

}
