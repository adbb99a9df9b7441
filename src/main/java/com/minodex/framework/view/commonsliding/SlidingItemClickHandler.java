/*
 * The sliding view sets one instance as the click and long-click listener on every cell. Both
 * callbacks defer to its dispatchItemClick, and only the long-click result goes back to Android,
 * where true consumes the gesture.
 */
package com.minodex.framework.view.commonsliding;

import android.view.View;

/**
 * Shared click and long-click listener of the item views of a sliding view.
 */
class SlidingItemClickHandler implements View.OnClickListener, View.OnLongClickListener {

	final CommonSlidingView owner;

	SlidingItemClickHandler(CommonSlidingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dispatchItemClick(v, false);
	}

	@Override
	public boolean onLongClick(View v) {
		return owner.dispatchItemClick(v, true);
	}
}
