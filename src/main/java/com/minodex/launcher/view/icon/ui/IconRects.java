/*
 * Holds the layout for one cell size: a full box, a square label box, and icon and label
 * transforms for three icon sizes, all filled by loadLayout.
 */
package com.minodex.launcher.view.icon.ui;

public class IconRects {
	public IconTransform fullBounds;
	public IconTransform labelBounds;
	
	public IconTransform iconSmallBounds;
	public IconTransform iconMediumBounds;
	public IconTransform iconLargeBounds;
	
	public IconTransform labelSmallBounds;
	public IconTransform labelMediumBounds;
	public IconTransform labelLargeBounds;
}
