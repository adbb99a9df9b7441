/*
 * Package-private, so only classes in this package can create the notify view's animation set.
 */
package com.minodex.launcher.screens.preview;

import android.view.animation.AnimationSet;

/**
 * Show and hide animation of the preview notify view; its parts share the set's interpolator.
 */
class PreviewAnimationSet extends AnimationSet {

    PreviewAnimationSet() {
        super(true);
    }
}
