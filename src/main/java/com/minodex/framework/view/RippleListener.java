/*
 * Callback interface with one method that takes a RippleView.
 */
package com.minodex.framework.view;

public interface RippleListener {
    public abstract void onRipple(RippleView rippleview);
}
