package com.minodex.framework.view.commonsliding;

/**
 * Tagged on every item view of a sliding view under R.id.common_view_holder.
 */
public class CommonViewHolder {

	/**
	 * Index of the item in its page's item list.
	 */
	public int index_view;
}
