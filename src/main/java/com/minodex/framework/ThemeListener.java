/*
 * Two callbacks for workspace views: reapplying the theme and handling a drop.
 */
package com.minodex.framework;

import com.minodex.launcher.view.DragView;

/**
 * A workspace view that re-reads its theme (text colour, icons) on request and ends its hover
 * feedback when a dragged item is dropped onto it.
 */
public interface ThemeListener {

	void applyTheme();

	void onDragDrop(DragView dragView);
}
