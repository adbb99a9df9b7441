package com.minodex.launcher.screens.dockbar;

/**
 * Callback for dockbar cell changes, given by cell index.
 */
public interface DockbarCellListener {
    /**
     * Called with the slot index that was added.
     */
    public void onCellInserted(int cellIndex);

    /**
     * Called with the slot index that was removed.
     */
    public void onCellRemoved(int cellIndex);
}
