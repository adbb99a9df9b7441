/*
 * CommonSlidingView calls attachToContainer once, at its first layout with a width, when its
 * lightbar implements this.
 */
package com.minodex.framework.view.commonsliding;

import android.view.ViewGroup;

/**
 * A page indicator that can be bound to its container and told which page to show.
 */
public interface SlidingCallback {

	void attachToContainer(ViewGroup container, int scrollX);

	void selectItem(int index);
}
