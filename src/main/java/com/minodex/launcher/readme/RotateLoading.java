/*
 * A custom view that draws a spinner. start builds a ValueAnimator sweeping an angle from 0 to
 * 1080 degrees, each update stores the angle and redraws, and onDraw paints two 100-degree arcs
 * opposite each other at that angle. Nothing is drawn while running is false, so stop blanks the
 * view at once.
 */
package com.minodex.launcher.readme;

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
 * Two arcs turning round a circle for one loading run. When the run ends, LoadingAnimatorListener
 * clears running and tells the callback.
 */
public class RotateLoading extends View implements ValueAnimator.AnimatorUpdateListener {

  /** One loading run: three turns in three seconds. */
  private static final int TURNS = 3;
  private static final long DURATION = 3000;
  private static final float ARC_SWEEP = 100f;

  /**
   * onDraw reads this to decide whether to paint at all; it is package-visible so the listener in
   * this package can reach it.
   */
  boolean running;
  LoadingCallback callback;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF arcBounds = new RectF();
  private ValueAnimator animator;
  private float degrees;

  public RotateLoading(Context context) {
    this(context, null);
  }

  public RotateLoading(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public void setCallback(LoadingCallback callback) {
    this.callback = callback;
  }

  public void start() {
    // Cancelling the old animator first makes a second start begin again from 0 instead of running
    // two animators at once.
    if (animator != null) {
      animator.cancel();
    }
    running = true;
    // Linear over 3000 ms, so the arcs turn at 1080 / 3 = 360 degrees per second.
    animator = ValueAnimator.ofFloat(0f, 360f * TURNS);
    animator.setDuration(DURATION);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(this);
    animator.addListener(new LoadingAnimatorListener(this));
    animator.start();
  }

  /**
   * Stops the run without reporting it finished; a cancelled animator tells the callback nothing.
   */
  public void stop() {
    if (animator != null) {
      animator.cancel();
    }
    running = false;
    invalidate();
  }

  @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
    degrees = (Float) valueAnimator.getAnimatedValue();
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    if (!running) {
      return;
    }
    // Sizing from the shorter side keeps the ring inside a non-square view. For 200x100 px the
    // stroke is 10 and the radius 100 / 2 - 10 = 40. The ring then reaches 45 px from the centre,
    // inside the 50 px half-height.
    float size = Math.min(getWidth(), getHeight());
    float stroke = size / 10f;
    paint.setStrokeWidth(stroke);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float radius = size / 2f - stroke;
    arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
    canvas.drawArc(arcBounds, degrees, ARC_SWEEP, false, paint);
    // The second arc starts half a turn after the first, so the pair stays symmetric as it turns.
    canvas.drawArc(arcBounds, degrees + 180f, ARC_SWEEP, false, paint);
  }
}
