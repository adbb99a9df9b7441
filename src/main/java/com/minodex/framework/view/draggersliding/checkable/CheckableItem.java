package com.minodex.framework.view.draggersliding.checkable;

import com.minodex.framework.view.commonsliding.item.SlidingItem;

/**
 * A Sliding item which has a checked state
 */
public interface CheckableItem extends SlidingItem {

    /**
     * True when the item is in its checked state.
     */
    boolean isChecked();
}
