/*
 * Holds the DeleteZone and reads its zoneListener only when the animation ends, not when this
 * listener is built. A listener set or cleared while the animation runs is therefore the one that
 * counts.
 */
package com.minodex.launcher.screens;

import android.view.animation.Animation;

/**
 * Counterpart of DeleteZoneAnimationListener: listeners hear onHide once the zone's hide
 * animation has ended.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final DeleteZone zone;

    HideAnimationListener(DeleteZone zone) {
        this.zone = zone;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (zone.zoneListener != null) {
            zone.zoneListener.onHide();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
