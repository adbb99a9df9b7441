/*
 * DraggerSlidingView calls this after reordering on a drop, before it rebuilds the screens.
 */
package com.minodex.framework.view.commonsliding;

import java.util.List;

public interface OnSlidingItemMoveListener {

	/**
	 * Called after the item at from has been moved to to in items.
	 */
	void onItemMoved(List items, int from, int to);
}
