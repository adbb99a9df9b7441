/*
 * DraggerSlidingView forwards long clicks on its cells here, and the returned value goes back to
 * Android.
 */
package com.minodex.framework.view.commonsliding;

import android.view.View;

import com.minodex.framework.view.commonsliding.data.SlidingData;

public interface OnSlidingItemLongClickListener {

	/**
	 * Same arguments as OnSlidingItemClickListener.onItemClick; true consumes the long click.
	 */
	boolean onItemLongClick(View view, int index, int screen, int position, SlidingData data);
}
