/*
 * Works through three overrides. initAttributes sets up the data through ensureData and then turns
 * the mask on, createIconData supplies a plain LauncherIconData, and setIconSize lays it out at
 * the given size. setMaskEnabled adds or removes the IconMask drawer in renderState's layer
 * collection.
 */
package com.minodex.launcher.view.icon.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.LauncherIconView;
import com.minodex.launcher.view.icon.ui.layer.IconDrawerRegistry;
import com.minodex.launcher.view.icon.ui.layer.IconLayer;

/**
 * App icon with its label in the app list and the app chooser. Its bitmap is set by the caller.
 * The icon mask layer is on unless switched off.
 */
public class AppMaskTextView extends LauncherIconView {

	public AppMaskTextView(Context context) {
		super(context);
	}

	public AppMaskTextView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public AppMaskTextView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	}

	@Override
	protected void initAttributes(AttributeSet attributeset) {
		ensureData(attributeset);
		// Runs after ensureData, so the mask layer is on from the start.
		setMaskEnabled(true);
	}

	@Override
	protected LauncherIconData createIconData(AttributeSet attributeset) {
		return new LauncherIconData(getContext());
	}

	@Override
	protected void setIconSize(int width, int height) {
		iconData.loadLayout(width, height);
	}

	public void setMaskEnabled(boolean enabled) {
		if (enabled) {
			// Keyed by the layer's ordinal, so enabling twice still leaves a single entry.
			renderState.getLayers().put(IconLayer.IconMask.ordinal(),
					IconDrawerRegistry.getInstance().getDrawer(IconLayer.IconMask));
		} else {
			renderState.getLayers().remove(IconLayer.IconMask.ordinal());
		}
		// Invalidates so the next draw shows or drops the mask.
		invalidate();
	}
}
