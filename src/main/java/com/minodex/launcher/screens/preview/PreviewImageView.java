/*
 * Image view that draws a scaled-down live rendering of a workspace CellLayout over its normal
 * image content. onDraw scales the canvas so the layout's full width fits this view and its height
 * fills the layout's height-ratio share of this view. It then draws the layout's children through
 * dispatchDraw. Without a CellLayout it behaves as a plain ImageView.
 */
package com.minodex.launcher.screens.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minodex.launcher.screens.CellLayout;

public class PreviewImageView extends ImageView {
    private CellLayout cellLayout;

    public PreviewImageView(Context context) {
        super(context);
    }

    public PreviewImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PreviewImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cellLayout != null) {

            float height = cellLayout.getHeightRatio() * getMeasuredHeight();
            float top = getMeasuredHeight() - height;

            float px = getMeasuredWidth();
            float py = cellLayout.getMeasuredHeight();

            // Example: a 200x300 view, an 800x1200 layout and a ratio of 0.8 give height 240 and
            // top 60. That scales by 0.25 and 0.2 about pivot (0, 15).
            canvas.scale(px / cellLayout.getMeasuredWidth(), height / py, 0, top * 0.25F);
            cellLayout.dispatchDraw(canvas);

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCellLayout(CellLayout cellLayout) {
        this.cellLayout = cellLayout;
    }

}
