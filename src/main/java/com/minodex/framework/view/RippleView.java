/*
 * Feeds every touch to a GestureDetector and, when it confirms a tap on ACTION_UP, records the
 * touch point and start time and then performs a click. draw() paints the layout's content first
 * and the circle after it, sizing the circle from the elapsed time. While the ripple runs, draw()
 * reposts invalidateTask every FRAME_DELAY ms, and it clears rippleStart once DURATION has passed,
 * which ends that chain.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that draws a circle expanding from the touch point over its content. A tap clicks the
 * view, a long press long-clicks it.
 */
public class RippleView extends RelativeLayout {

	private static final int FRAME_DELAY = 10;
	private static final int DURATION = 400;

	private final GestureDetector gestureDetector;
	private final RippleInvalidateTask invalidateTask = new RippleInvalidateTask(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float rippleX;
	private float rippleY;
	/**
	 * -1 means no ripple is running; draw() checks it before painting anything.
	 */
	private long rippleStart = -1;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips its own drawing by default; without this the ripple in draw() would
		// not be painted.
		setWillNotDraw(false);
		paint.setColor(0x40FFFFFF);
		gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A confirmed tap returns true on ACTION_UP; the long press is reported by the listener.
		if (gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			startRipple(event);
			notifyRipple(false);
		}
		return true;
	}

	public void startRipple(MotionEvent event) {
		rippleX = event.getX();
		rippleY = event.getY();
		rippleStart = System.currentTimeMillis();
		invalidate();
	}

	public void notifyRipple(boolean longPress) {
		if (longPress) {
			performLongClick();
		} else {
			performClick();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (rippleStart < 0) {
			return;
		}
		// 200 ms after the start, progress is 0.5, which gives half the full radius and alpha
		// 0x20.
		float progress = (System.currentTimeMillis() - rippleStart) / (float) DURATION;
		if (progress >= 1f) {
			rippleStart = -1;
			return;
		}
		// Distance to the farthest corner, so the full circle covers the view: a 200×100 view
		// touched at (50, 30) gives hypot(150, 70) ≈ 165.5.
		float maxRadius = (float) Math.hypot(Math.max(rippleX, getWidth() - rippleX),
				Math.max(rippleY, getHeight() - rippleY));
		paint.setAlpha((int) (0x40 * (1f - progress)));
		canvas.drawCircle(rippleX, rippleY, maxRadius * progress, paint);
		postDelayed(invalidateTask, FRAME_DELAY);
	}
}
