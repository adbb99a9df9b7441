/*
 * Loading indicator: eight dots evenly spaced round a ring. An infinite linear 0-to-1 animation,
 * repeating each second, feeds progress. onDraw turns progress into the index of the brightest dot
 * and dims the others by how far they trail it. startAnim must be called once to create the
 * animator. After that, detaching from the window cancels it and attaching again restarts it.
 */
package com.minodex.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring of dots whose brightest dot turns round the ring.
 */
public class LVCircular extends View implements ValueAnimator.AnimatorUpdateListener {

	private static final int DOTS = 8;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private float progress;

	public LVCircular(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public void startAnim() {
		// Cancelling the previous animator keeps repeated calls from running two animators that
		// both drive progress.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		progress = (Float) valueAnimator.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only restarts an animator that startAnim created earlier, typically one cancelled on
		// detach.
		if (animator != null && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled before the view leaves the window, so no frame updates keep invalidating a
		// detached view.
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// Dot radius is 1/12 of the shorter side, and the ring is shrunk by one dot radius so the
		// dots stay inside the view.
		float dotRadius = size / 12f;
		float ringRadius = size / 2f - dotRadius;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// progress 0.99 gives head 7; the % DOTS maps a progress of exactly 1.0 (head 8) back to
		// 0.
		int head = (int) (progress * DOTS) % DOTS;
		for (int i = 0; i < DOTS; i++) {
			// Dots fade with their distance behind the head.
			int behind = (head - i + DOTS) % DOTS;
			// The head is at full alpha 255, and the dot seven steps behind it gets 255-223=32.
			paint.setAlpha(255 - behind * 255 / DOTS);
			// Angle 0 is at three o'clock and increases clockwise in screen coordinates, so the
			// head moves clockwise.
			double angle = 2 * Math.PI * i / DOTS;
			canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
					cy + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
		}
	}
}
