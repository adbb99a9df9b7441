/*
 * ImageView whose onMeasure, after normal measuring, replaces the height with width times a
 * settable ratio, so one field controls the view's proportions.
 */
package com.minodex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can keep a fixed height-to-width ratio: with a ratio above 0 the measured height
 * is the measured width times the ratio, e.g. 0.4 turns a 500 px wide banner into 500 x 200.
 */
public class EnhancedImageView extends ImageView {

	private float aspectRatio = 0f;

	public EnhancedImageView(Context context) {
		super(context);
	}

	public EnhancedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Height over width; 0 or less measures as a plain ImageView.
	 */
	public void setAspectRatio(float heightOverWidth) {
		// Skipping an unchanged ratio avoids an extra layout pass.
		if (aspectRatio != heightOverWidth) {
			aspectRatio = heightOverWidth;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width comes from the normal measurement, so the height spec is ignored whenever a
		// ratio is set.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio > 0f) {
			int width = getMeasuredWidth();
			// The cast truncates: a width of 333 at ratio 0.5 gives 166, not 167.
			setMeasuredDimension(width, (int) (width * aspectRatio));
		}
	}
}
