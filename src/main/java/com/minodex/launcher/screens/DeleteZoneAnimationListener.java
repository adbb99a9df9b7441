/*
 * Animation listener for a delete zone that tells the zone's listener, if one is set, that it is
 * shown as soon as the animation starts; the end and repeat callbacks do nothing.
 */
package com.minodex.launcher.screens;

import android.view.animation.Animation;

class DeleteZoneAnimationListener implements Animation.AnimationListener {

    final DeleteZone zone;

    DeleteZoneAnimationListener( DeleteZone zone ) {
        this.zone = zone;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (zone.zoneListener != null) {
            // notify delegates that we are shown now
            zone.zoneListener.onShow();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
