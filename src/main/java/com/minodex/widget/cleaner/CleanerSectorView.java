/*
 * ImageView that shows only a pie slice of its image. setProgress stores a percentage, and onDraw
 * clips the canvas to a sector of radius 100 starting at the top before ImageView draws.
 */
package com.minodex.widget.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CleanerSectorView extends ImageView {
	private final String tag = CleanerSectorView.class.toString();
	private int progress;

	public CleanerSectorView(Context context) {
		super(context);
	}

	public CleanerSectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// getWidth() / 2 is integer division, so an odd width loses the half pixel before the
		// value becomes a float.
		float centerX = getWidth() / 2;
		float centerY = getHeight() / 2;
		float radius = 100;

		// Draw sector
		float startAngle = -90;
		int sweepAngle = getSweepAngle();

		// The last argument is an end angle, not a sweep. Progress 25 gives sweep 90 and end -180,
		// and drawSector turns that into an arc of -180 - (-90) = -90 degrees, running
		// counterclockwise from the top to the left.
		drawSector(canvas, centerX, centerY, radius, startAngle, -90
				- sweepAngle);

		// Runs after clipping, so the image appears only inside the sector.
		super.onDraw(canvas);
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	private int getSweepAngle() {
		// Maps 0..100 to 0..360 degrees, truncated; 50 gives 180.
		return (int) (progress * 360F / 100);
	}

	/**
	 * Clips the canvas to the sector between the two angles (in degrees).
	 */
	private void drawSector(Canvas canvas, float cx, float cy, float radius,
			float startAngle, float sweepAngle) {

		Path path = new Path();
		path.moveTo(cx, cy);
		path.lineTo((float) (cx + radius
				* Math.cos(startAngle * Math.PI / 180.0)), (float) (cy + radius
				* Math.sin(startAngle * Math.PI / 180.0)));
		path.lineTo((float) (cx + radius * Math.cos(sweepAngle * Math.PI
				/ 180.0)), (float) (cy + radius
				* Math.sin(sweepAngle * Math.PI / 180.0)));
		path.close();

		// set bounding rectangle
		RectF bounds = new RectF();
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// add arc
		path.addArc(bounds, startAngle, sweepAngle - startAngle);

		canvas.clipPath(path);
	}
}
