/*
 * Loading ring: a quarter-alpha white circle under a bright white 100-degree arc. The arc starts
 * at rotation degrees, a value that RingUpdateListener sets from an infinite one-second linear
 * animation created in startAnim, with RingAnimatorListener also attached. A detached view cancels
 * the animation, and attaching again restarts an existing animator.
 */
package com.minodex.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading ring: a faint full circle with a bright arc turning round it.
 */
public class LVCircularRing extends View {

	/**
	 * Arc start in degrees, set by RingUpdateListener.
	 */
	float rotation;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private ValueAnimator animator;

	public LVCircularRing(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// A stroke 4dp wide, converted to pixels, is also used as the inset for the drawing
		// bounds.
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void startAnim() {
		if (animator != null) {
			// Cancelling the old animator keeps two sets of listeners from updating rotation
			// together.
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new RingUpdateListener(this));
		animator.addListener(new RingAnimatorListener(this));
		animator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only restarts an animator created earlier by startAnim.
		if (animator != null && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// The square sits at the top-left with the shorter side's length, so a wide view draws the
		// ring at its left edge. At 48x48 and density 2 the stroke is 8 and the bounds run from 8
		// to 40.
		bounds.set(inset, inset, size - inset, size - inset);
		// One paint serves both arcs, so its colour is set before each draw.
		paint.setColor(0x40FFFFFF);
		canvas.drawArc(bounds, 0, 360, false, paint);
		paint.setColor(Color.WHITE);
		// Angles are measured clockwise from three o'clock, so rotation 0 puts the arc between
		// three o'clock and just past six.
		canvas.drawArc(bounds, rotation, 100, false, paint);
	}
}
