/*
 * setPosition receives the same index that the cell's CommonViewHolder.index_view holds.
 */
package com.minodex.framework.view.commonsliding.item;

/**
 * An entry of a sliding page. The sliding view tells each item its index in the page list
 * whenever it rebuilds the pages.
 */
public interface SlidingItem {

	void setPosition(int position);
}
