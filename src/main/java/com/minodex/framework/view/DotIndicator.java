/*
 * Draws a page dot at its centre. It uses the owner's right bitmap when there is one, otherwise a
 * circle drawn with the owner's highlight paint.
 */
package com.minodex.framework.view;

import android.graphics.Canvas;

/**
 * One page dot of the WaterLightbar, centred at centerX on the bar's midline.
 */
class DotIndicator {

	final WaterLightbar owner;
	int centerX;

	DotIndicator(WaterLightbar owner) {
		this.owner = owner;
	}

	void draw(Canvas canvas) {
		if (owner.rightBitmap == null) {
			// The circle's radius follows the slot spacing: a spacing of 24 px gives a radius of 3
			// px.
			canvas.drawCircle(centerX, owner.halfHeight, owner.itemSpacing / 8f, owner.highlightPaint);
			return;
		}
		float halfW = owner.rightBitmap.getWidth() / 2f;
		float halfH = owner.rightBitmap.getHeight() / 2f;
		// rightRect is owned by the bar and refilled for each dot just before it is drawn.
		owner.rightRect.set(centerX - halfW, owner.halfHeight - halfH, centerX + halfW, owner.halfHeight + halfH);
		canvas.drawBitmap(owner.rightBitmap, null, owner.rightRect, owner.rightBubblePaint);
	}
}
