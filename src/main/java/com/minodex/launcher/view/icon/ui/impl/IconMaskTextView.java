/*
 * Adds two optional effects to a standard icon: a mask bitmap drawn on top in onDraw, and a dimmed
 * paint set by setActive. Both change a field or iconData.fillPaint and call invalidate, so the
 * next onDraw picks them up.
 */
package com.minodex.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.minodex.kitset.util.PaintUtils;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

/**
 * Workspace icon: the app bitmap with its label below. A mask bitmap, when set, is drawn over the
 * icon rect; an inactive icon is drawn dimmed.
 */
public class IconMaskTextView extends LauncherIconView {

	/**
	 * Null means no mask is drawn.
	 */
	private Bitmap maskBitmap;

	public IconMaskTextView(Context context) {
		super(context);
	}

	public IconMaskTextView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public IconMaskTextView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	}

	@Override
	protected void initAttributes(AttributeSet attributeset) {
		ensureData(attributeset);
	}

	@Override
	protected LauncherIconData createIconData(AttributeSet attributeset) {
		return new LauncherIconData(getContext());
	}

	@Override
	protected void setIconSize(int width, int height) {
		iconData.loadLayout(width, height);
	}

	public void setMaskBitmap(Bitmap maskBitmap) {
		this.maskBitmap = maskBitmap;
		invalidate();
	}

	/**
	 * An inactive icon draws its bitmap with the disabled filter and alpha.
	 */
	public void setActive(boolean active) {
		if (active) {
			// A null filter and alpha 255 return the paint to plain drawing.
			iconData.fillPaint.setColorFilter(null);
			iconData.fillPaint.setAlpha(0xFF);
		} else {
			// The disabled filter and alpha both come from PaintUtils.
			iconData.fillPaint.setColorFilter(PaintUtils.getDisabledFilter());
			iconData.fillPaint.setAlpha(PaintUtils.getDisabledAlpha());
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Saving first lets restoreToCount undo whatever transform the drawing leaves on the
		// canvas.
		final int saveCount = canvas.save();
		// The layers leave the canvas scaled for the icon, so the mask lines up with the bitmap.
		drawIcon(canvas, renderState, iconData);
		if (maskBitmap != null) {
			// Drawn with the icon's own fillPaint, so setActive(false) dims the mask as well. The
			// null source rect stretches the whole bitmap into the icon rect.
			canvas.drawBitmap(maskBitmap, null, iconData.getIconRect(renderState), iconData.fillPaint);
		}
		canvas.restoreToCount(saveCount);
	}
}
