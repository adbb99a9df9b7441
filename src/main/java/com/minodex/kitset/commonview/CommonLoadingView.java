/*
 * Custom View that draws a white stroked arc of 270 degrees and spins it. startLoading creates a
 * ValueAnimator that runs from 0 to 360 over one second and repeats forever; each frame stores the
 * angle in rotation and invalidates, and onDraw starts the arc at that angle. stopLoading cancels
 * the animator and drops it, and detaching from the window calls stopLoading so an unseen view
 * stops animating. Before startLoading, the arc is drawn still at angle 0.
 */
package com.minodex.kitset.commonview;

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
 * Loading indicator: an arc turning round while loading.
 */
public class CommonLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

	/**
	 * Size used when the layout leaves it to the view (wrap_content), in dp.
	 */
	private static final int DEFAULT_SIZE_DP = 40;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private ValueAnimator animator;
	private float rotation;

	public CommonLoadingView(Context context) {
		this(context, null);
	}

	public CommonLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke is 3 dp wide, for example 6 px at density 2.0.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public void startLoading() {
		// Cancelling the old animator first keeps two animators from both driving rotation when
		// startLoading is called twice.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 360f);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(this);
		animator.start();
	}

	public void stopLoading() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value is boxed as a Float because the animator was made with ofFloat.
		rotation = (Float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 40 dp, for example 120 px at density 3. resolveSize keeps this size under AT_MOST only
		// if it fits, takes the parent's size under EXACTLY, and uses it as is under UNSPECIFIED.
		int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDetachedFromWindow() {
		stopLoading();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The inset is the full stroke width, more than the half width that spills outside the
		// path, so the round caps are never clipped.
		float inset = paint.getStrokeWidth();
		// Only the smaller side is used, so a view that is not square gets its arc in the top-left
		// square; for example, 200x100 px gives a 100 px circle.
		float size = Math.min(getWidth(), getHeight());
		bounds.set(inset, inset, size - inset, size - inset);
		// With useCenter false, only the curved stroke is drawn, with no wedge back to the centre.
		canvas.drawArc(bounds, rotation, 270, false, paint);
	}
}
