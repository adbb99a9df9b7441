/*
 * Three dots in a row; one at a time rises to the top of the view and falls back. A repeating 500
 * ms linear animation from the nineoldandroids library is created in startAnim. Its two helper
 * listeners write jumpCount and jumpProgress, and onDraw reads them to choose which dot jumps and
 * how high it is. Detaching cancels the animation and attaching again restarts an existing
 * animator.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Row of dots; each repeat of the animation makes the next dot jump.
 */
public class LVCircularJump extends View {

	private static final int DOTS = 3;

	/**
	 * Repeats so far, counted by JumpAnimatorListener; picks the jumping dot.
	 */
	int jumpCount;
	/**
	 * 0 to 0.5 and back within one repeat, set by JumpUpdateListener.
	 */
	float jumpProgress;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;

	public LVCircularJump(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public void startAnim() {
		// Cancelling first keeps a second call from leaving an old animator with its own listeners
		// writing the same fields.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(500);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new JumpUpdateListener(this));
		animator.addListener(new JumpAnimatorListener(this));
		animator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only an animator that startAnim created, such as one cancelled on detach.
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
		float step = getWidth() / (float) DOTS;
		// Each dot gets an equal-width cell. For a 90x30 view the step is 30, the radius is 5 and
		// the resting centre y is 25, so the dots sit on the bottom edge.
		float radius = Math.min(step, getHeight()) / 6f;
		float baseY = getHeight() - radius;
		// Successive repeats move the jump across the dots in turn and wrap after the third.
		int jumping = jumpCount % DOTS;
		for (int i = 0; i < DOTS; i++) {
			float y = baseY;
			if (i == jumping) {
				// jumpProgress peaks at 0.5, where the dot is at the top.
				y -= (getHeight() - 2 * radius) * jumpProgress * 2f;
			}
			canvas.drawCircle(step * i + step / 2f, y, radius, paint);
		}
	}
}
