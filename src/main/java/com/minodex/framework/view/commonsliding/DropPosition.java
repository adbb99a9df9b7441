package com.minodex.framework.view.commonsliding;

/**
 * Where a dragged item is dropped in a sliding page.
 */
public class DropPosition {

	/**
	 * Target index in the page's item list.
	 */
	public int index;
}
