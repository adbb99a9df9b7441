/*
 * Floating copy of a dragged view: draws the content at alpha 155, optionally scaled, and
 * positions itself in the DragLayer by subtracting a grab offset. startAnimation and setDropScale
 * choose how applyScale scales each frame. removeFromLayer puts back the content background
 * removed in the constructor and stops drawing.
 */
package com.minodex.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DragView extends DragLayerView {
	protected Paint paint;

	protected float baseScale = 1.0f;
	private float targetScale = 1.0f;
	private float dropScale = 1.0f;
	/**
	 * -1 means no scaling; onDraw skips applyScale until startAnimation or setDropScale sets a
	 * value.
	 */
	private float currentScale = -1.0f;
	public float scale;

	private boolean animatesLinear = false;
	private long startTime;

	protected boolean finished = false;

	// 动画种类
	private int animationMode;

	/**
	 * Taken from the constructor's x and y, and subtracted from positions by applyOffset unless
	 * animationMode is 2.
	 */
	private int offsetX;
	private int offsetY;

	private int originalWidth;
	private int originalHeight;

	private Drawable originalBackground = null;

	public boolean scaling = false;

	private boolean restoreBackground = false;

	public DragView(Context context, View view, int x, int y, int width, int height) {
		super(context);
		scale = (width + 0) / (width);
		this.content = view;
		originalBackground = content.getBackground();
		content.setBackgroundDrawable(null);
		this.offsetX = x + 0;
		this.offsetY = y + 0;
		originalWidth = width;
		originalHeight = height;

		paint = new Paint();
		paint.setAntiAlias(true);
	}

	protected void onDraw(Canvas canvas) {
		if (!finished && content != null) {
			int alpha = paint.getAlpha();
			paint.setAlpha(155);
			// Content is composited through an offscreen layer using paint. The paint's alpha is
			// set to 155 and put back afterwards, because the Paint may belong to the caller.
			canvas.saveLayer(null, paint, Canvas.MATRIX_SAVE_FLAG |
	                Canvas.CLIP_SAVE_FLAG |
	                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
	                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
	                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			if (currentScale != -1.0f) {
				applyScale(canvas);
			}
			drawExtras(canvas);
			if (restoreBackground) {
				content.setBackgroundDrawable(originalBackground);
			}
			content.draw(canvas);
			paint.setAlpha(alpha);
		}
	}

	private void applyScale(Canvas canvas) {
		long t = System.currentTimeMillis() - startTime;
		// Modes 1, 2 and 3 take this branch on every draw; mode 0 takes it only for its first 155
		// ms.
		if (t < 155 || animationMode != 0) {
			if (animationMode == 3) {
				canvas.scale(dropScale, dropScale);
				scaling = false;
			} else {
				if (animationMode == 1) {
					t = Math.min(t, 155);
					// Shrinks from baseScale to 0.75 over 155 ms; with baseScale 1 and t = 62, 1 -
					// 62 * 0.25 / 155 = 0.9.
					currentScale = baseScale - (t * (baseScale - 0.75f)) / 155;
				} else if (animationMode == 2) {
					currentScale = targetScale;
				} else {
					// Mode 0 grows from 0.75 to baseScale; with baseScale 1 and t = 62 the scale
					// is 0.85.
					currentScale = 0.75f + (t * (baseScale - 0.75f)) / 155;
				}
				canvas.scale(currentScale, currentScale);
				scaling = true;
				invalidate();
			}
		} else {
			// Last frame of mode 0: the final scale is drawn once, and -1 turns scaling off for
			// later draws.
			canvas.scale(currentScale, currentScale);
			currentScale = -1.0f;
			scaling = false;
		}
	}

	public void setTargetScale(float endScale) {
		targetScale = endScale;
	}

	public void setDropScale(float dScale) {
		dropScale = dScale;
		currentScale = dropScale;
		animationMode = 3;
	}

	public void setPaint(Paint paint) {
		setPaintAndRefresh(paint, true);
	}

	public void setPaintAndRefresh(Paint paint, boolean drawNow) {
		if (paint != null) {
			this.paint = paint;
		} else {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}
		if (drawNow) {
			invalidate();
		}
	}

	public Paint getPaint() {
		return paint;
	}

	public void drawExtras(Canvas canvas) {
	}

	public void attachAt(int x, int y) {
		// Uses the content's current laid-out size, so the content must already have been laid
		// out.
		int width = content.getWidth();
		int height = content.getHeight();
		int[] tmpXY = { x, y };
		applyOffset(tmpXY);
		super.attachToLayer(tmpXY[0], tmpXY[1], width, height);
	}

	@Override
	public void setPosition(int left, int top) {
		int[] tmpXY = { left, top };
		applyOffset(tmpXY);
		super.setPosition(tmpXY[0], tmpXY[1]);
	}

	public void startAnimation(int anim) {
		if (anim == 1) {
			animatesLinear = true;
		} else {
			animatesLinear = false;
		}
		startTime = System.currentTimeMillis();
		animationMode = anim;
		currentScale = baseScale;
		invalidate();
	}

	@Override
	public void removeFromLayer() {
		if (layer != null) {
			content.setBackgroundDrawable(originalBackground);
			layer.removeView(this);
			finished = true;
		}
	}

	public int[] getCenter() {
		Rect r = getBounds();
		return new int[] { r.centerX(), r.centerY() };
	}

	protected void applyOffset(int[] params) {
		if (animationMode == 2) {
			// Centres the view on the point at its target size; width 100 and targetScale 1.2
			// subtract 60.
			params[0] -= (int) (originalWidth * targetScale) / 2;
			params[1] -= (int) (originalHeight * targetScale) / 2;
		} else {
			params[0] -= offsetX;
			params[1] -= offsetY;
		}
	}
}
