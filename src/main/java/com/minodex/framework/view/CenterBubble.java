/*
 * Draws the lightbar's centre bubble with a scale and alpha that JumpStartListener sets. It uses
 * its owner's bitmap, rect and paint.
 */
package com.minodex.framework.view;

import android.graphics.Canvas;

/**
 * Bubble in the last slot of the WaterLightbar while the lightbar is visible; scale and alpha are
 * animated by JumpStartListener.
 */
class CenterBubble {

	final WaterLightbar owner;
	int centerX;
	float scale = 1f;
	int alpha = 255;

	CenterBubble(WaterLightbar owner) {
		this.owner = owner;
	}

	void draw(Canvas canvas) {
		// Scale 0 is the fully faded state, so nothing is drawn then.
		if (!owner.isLightbarVisible() || owner.bubbleBitmap == null || scale <= 0f) {
			return;
		}
		// Scales about the centre: a 40x40 bitmap at scale 0.5 fills a 20x20 rect spanning
		// centerX-10 to centerX+10.
		float halfW = owner.bubbleBitmap.getWidth() * scale / 2f;
		float halfH = owner.bubbleBitmap.getHeight() * scale / 2f;
		owner.bubbleRect.set(centerX - halfW, owner.halfHeight - halfH, centerX + halfW, owner.halfHeight + halfH);
		owner.highlightPaint.setAlpha(alpha);
		canvas.drawBitmap(owner.bubbleBitmap, null, owner.bubbleRect, owner.highlightPaint);
		// highlightPaint is also used by DotIndicator's fallback circles, so its alpha is reset to
		// full after drawing.
		owner.highlightPaint.setAlpha(255);
	}
}
