/*
 * CommonSlidingView calls setScrollOffset on every scroll change, onIndexChanged on page change,
 * and onContainerScrolled after attach and rebuilds.
 */
package com.minodex.framework.view.commonsliding;

/**
 * A page indicator that follows a sliding container.
 */
public interface SlidingListener {

	void setScrollOffset(int scrollX);

	void onContainerScrolled(int pageCount, int currentPage);

	void onIndexChanged(int position);
}
