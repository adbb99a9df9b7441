package com.minodex.framework.view.draggersliding.checkable;

/**
 * A sliding page which has a checked state
 */
public interface CheckableItem {

    /**
     * True when the item is in its checked state.
     */
    boolean isChecked();
}
