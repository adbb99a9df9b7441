/*
 * Checkable text view that draws its left drawable and its text together in the middle. The
 * constructor lays content out from the left, and onDraw measures the text plus the drawable and
 * its padding, then shifts the canvas right by half of the free width before the normal drawing
 * runs.
 */
package com.minodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * Checkable tab whose left drawable and text are drawn together in the middle of the view.
 */
public class DrawableCenterCheckedTextView extends CheckedTextView {

	public DrawableCenterCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Laid out from the left; onDraw moves drawable and text to the centre as one block.
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	public void setCenterDrawable(Drawable drawable) {
		setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Measures the whole text as one line, so the centring fits single-line labels.
		float bodyWidth = getPaint().measureText(getText().toString());
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			bodyWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
		}
		canvas.save();
		// Example: a width of 200 with 10 padding on each side, text 60 wide and a 24 wide
		// drawable with 6 padding gives bodyWidth 90 and a shift of (200 - 20 - 90) / 2 = 45. The
		// save and restore keep that shift from reaching later drawing.
		canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2f, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
