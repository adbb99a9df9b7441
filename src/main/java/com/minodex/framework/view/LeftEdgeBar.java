/*
 * Draws the lightbar's left-edge mark with the owner's left bitmap and paint, centred on centerX,
 * which JumpStartListener sets.
 */
package com.minodex.framework.view;

import android.graphics.Canvas;

/**
 * Mark in the first slot of the WaterLightbar, shown while the left edge page exists.
 */
class LeftEdgeBar {

	final WaterLightbar owner;
	int centerX;

	LeftEdgeBar(WaterLightbar owner) {
		this.owner = owner;
	}

	void draw(Canvas canvas) {
		// Both conditions come from the owner, so the mark appears only while the left edge is
		// shown and a bitmap exists.
		if (!owner.isLeftEdgeShown() || owner.leftBitmap == null) {
			return;
		}
		float halfW = owner.leftBitmap.getWidth() / 2f;
		float halfH = owner.leftBitmap.getHeight() / 2f;
		// The bitmap is drawn at its own size; only its position changes.
		owner.leftRect.set(centerX - halfW, owner.halfHeight - halfH, centerX + halfW, owner.halfHeight + halfH);
		canvas.drawBitmap(owner.leftBitmap, null, owner.leftRect, owner.leftBubblePaint);
	}
}
