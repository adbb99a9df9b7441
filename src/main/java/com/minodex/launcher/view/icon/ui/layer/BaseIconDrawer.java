/*
 * Base for icon layer drawers; each draw call paints one layer onto the canvas from the layer
 * state, icon data and target rectangles.
 */
package com.minodex.launcher.view.icon.ui.layer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;

public abstract class BaseIconDrawer{

	public abstract void draw(Canvas canvas, IconLayerState state, LauncherIconData data,
	                          Rect desiredIconRect, Rect desiredLabelRect, boolean actualLabelWordWrap, boolean hasIntent);
}
