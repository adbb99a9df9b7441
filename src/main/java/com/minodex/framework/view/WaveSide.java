/*
 * Gives WaterLightbar the vertical extent, at any x, of one circle centred on owner.halfHeight,
 * and draws that circle with the owner's highlightPaint only when its radius is positive.
 */
package com.minodex.framework.view;

import android.graphics.Canvas;

/**
 * One of the two bubbles of the WaterLightbar wave: a circle on the bar's midline.
 */
class WaveSide {

	final WaterLightbar owner;
	float centerX;
	float radius;

	WaveSide(WaterLightbar owner) {
		this.owner = owner;
	}

	/**
	 * Upper edge of the circle at x; the midline when x is outside the circle.
	 */
	float getTopY(float x) {
		return owner.halfHeight - halfChord(x);
	}

	float getBottomY(float x) {
		return owner.halfHeight + halfChord(x);
	}

	/**
	 * Circle equation: radius 5 and dx 3 give sqrt(25 − 9) = 4. At the edge or beyond it the
	 * result is 0.
	 */
	private float halfChord(float x) {
		float dx = x - centerX;
		float squared = radius * radius - dx * dx;
		return squared > 0f ? (float) Math.sqrt(squared) : 0f;
	}

	void draw(Canvas canvas) {
		if (radius > 0f) {
			canvas.drawCircle(centerX, owner.halfHeight, radius, owner.highlightPaint);
		}
	}
}
