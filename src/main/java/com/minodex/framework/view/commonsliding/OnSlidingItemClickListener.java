/*
 * Receives plain clicks on item cells, which CommonSlidingView passes on through its shared click
 * handler.
 */
package com.minodex.framework.view.commonsliding;

import android.view.View;

import com.minodex.framework.view.commonsliding.data.SlidingData;

public interface OnSlidingItemClickListener {

	/**
	 * index is the item's index in data.getItems(), screen the screen it is on and position its
	 * cell on that screen.
	 */
	void onItemClick(View view, int index, int screen, int position, SlidingData data);
}
