/*
 * Callback for the pull-down menu closing; it has one method and holds no state.
 */
package com.minodex.topmenu;

/**
 * Told when the pull-down menu has closed while the launcher's home menu is active
 * (Launcher.menuObserver).
 */
public interface MenuObserver {

	void onTopMenuClose();
}
