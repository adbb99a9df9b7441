/*
 * Spinner drawn as an outer ring, a hub at a quarter of its radius, and a short radial mark near
 * the rim. The mark is rotated by an angle that an infinite linear 0-to-360 animation advances
 * once every 1.5 seconds. startAnim creates the animator, detaching cancels it, and attaching
 * again restarts an existing one.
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
 * Spinning disc: an outer circle, a hub, and a mark on the rim that turns.
 */
public class LVCircularCD extends View implements ValueAnimator.AnimatorUpdateListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private float angle;

	public LVCircularCD(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is 2dp wide in pixels; onDraw also uses it as the inset.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void startAnim() {
		// Prevents two animators from updating angle at once when startAnim is called again.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 360f);
		animator.setDuration(1500);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		angle = (Float) valueAnimator.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes an animator that startAnim created earlier and that detaching cancelled.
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
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Inset by the stroke width so the ring's stroke stays inside the view: a 100x100 view at
		// density 2 has a stroke of 4 px and a radius of 46.
		float radius = Math.min(cx, cy) - paint.getStrokeWidth();
		canvas.drawCircle(cx, cy, radius, paint);
		canvas.drawCircle(cx, cy, radius / 4f, paint);
		// save and restore limit the rotation to the mark; the rings are drawn before it and are
		// unaffected.
		canvas.save();
		canvas.rotate(angle, cx, cy);
		// Drawn at twelve o'clock from the rim to half the radius, then turned clockwise by angle
		// degrees.
		canvas.drawLine(cx, cy - radius, cx, cy - radius / 2f, paint);
		canvas.restore();
	}
}
