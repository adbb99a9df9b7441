/*
 * Uses LauncherIconDataCompact as its icon data. setIconSize casts iconData back to that type and
 * passes whether a label is present, so the layout follows the label that is set at the time of
 * sizing.
 */
package com.minodex.launcher.view.icon.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.LauncherIconDataCompact;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

/**
 * Dock icon. It uses the compact layout: no gap between icon and label, and without a label the
 * icon block is laid out without text height.
 */
public class DockbarCell extends LauncherIconView {

	public DockbarCell(Context context) {
		super(context);
	}

	public DockbarCell(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public DockbarCell(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	}

	@Override
	protected void initAttributes(AttributeSet attributeset) {
		// Unlike AppMaskTextView, no layer is added here.
		ensureData(attributeset);
	}

	@Override
	protected LauncherIconData createIconData(AttributeSet attributeset) {
		return new LauncherIconDataCompact(getContext());
	}

	/**
	 * The cast holds because createIconData always returns the compact type. Setting a label later
	 * does not redo the layout here.
	 */
	@Override
	protected void setIconSize(int width, int height) {
		((LauncherIconDataCompact) iconData).loadLayoutCompact(width, height, !StringUtils.isEmpty(label));
	}
}
