/*
 * Drop target that draws one layer of a two-layer icon with a delete or uninstall caption, and
 * tints the dragged view while it hovers. Entering a drag selects layer 1, hands iconPaint to the
 * drag view and colours the caption; exiting undoes all three. animateTo slides the drag view away
 * while DeleteAnimationListener blocks touches. DeleteAnimationEnd then calls onDrop, reports the
 * drop and releases touches. setLauncher and setDragController must be called before a drag
 * reaches this view.
 */
package com.minodex.launcher.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.core.R;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;

public class BaseDeleteZoneTextView extends ViewGroup implements DropTarget {
    // mode显示的内容
    public int mode = 1;

    public TransitionDrawable icon;
    /** Delete Drawable的资源文件level */
    private int drawableLevel = 0;
    public final Paint iconPaint = new Paint();
    public final Paint textPaint = new Paint();
    public BaseLauncher launcher;
    public DragController dragController;
    public int iconX;
    public int iconY;
    public int textY;
    public int textColor;
    public int iconPadding;
    public int zonePadding;
    public String deleteText;
    public String uninstallText;
    /**
     * Cleared by animateTo, set by onDrop, then read by DeleteAnimationEnd to choose how touches
     * are released.
     */
    public boolean animating = false;

    public BaseDeleteZoneTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDeleteZoneTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Resources resources = context.getResources();
        // 设置Text颜色
        textColor = resources.getColor(R.color.bingo_null);
        // SRC_ATOP paints textColor over the opaque pixels of anything drawn with iconPaint,
        // including the dragged view.
        iconPaint.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP));
        // 设置上下Padding
        iconPadding = context.getResources().getDimensionPixelSize(R.dimen.text_drawpadding);
        zonePadding = context.getResources().getDimensionPixelSize(R.dimen.delete_zone_padding);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeleteZone, defStyle,
                0);
        a.recycle();
        // 设置Text大小
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize));
        // 设置Text颜色
        textPaint.setColor(Color.WHITE);
        // 设置阴影
        textPaint.setShadowLayer(1, 1, 1, Color.BLACK);
        // 设置抗锯齿
        textPaint.setAntiAlias(true);

        deleteText = context.getString(R.string.common_button_delete);
        uninstallText = context.getString(R.string.common_button_uninstall);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (icon != null) {
            // Only the chosen layer is drawn, so the TransitionDrawable never cross-fades; a null
            // icon falls back to ViewGroup drawing.
            icon.getDrawable(drawableLevel).setBounds(iconX, iconY,
                    iconX + icon.getIntrinsicWidth(), iconY + icon.getIntrinsicHeight());
            icon.getDrawable(drawableLevel).draw(canvas);
            if (mode == 1) {
                canvas.drawText(deleteText, iconX + icon.getIntrinsicWidth() + iconPadding, textY,
                        textPaint);
            } else if (mode == 0) {
                canvas.drawText(uninstallText, iconX + icon.getIntrinsicWidth() + iconPadding,
                        textY, textPaint);
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (icon != null) {
            // Uses spec sizes, not measured ones. Example: width 480, iconPadding 8, icon height
            // 40 and deleteText 72 px give iconX = (480 - 8 - 40 - 72) / 2 = 180. Only deleteText
            // is measured, so both captions start from that x.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // 设置图标所在的位置
            iconX = (int) ((width - iconPadding - icon.getIntrinsicHeight() - textPaint
                    .measureText(deleteText)) / 2.0f);
            // Height 60, icon 40 and zonePadding 4 give iconY = (60 - 40) / 2 - 4 = 6.
            iconY = (height - icon.getIntrinsicHeight()) / 2 - zonePadding;
            // getFontMetricsInt(null) returns the line spacing. Height 60, spacing 20 and
            // zonePadding 4 give a baseline of (60 - 20) / 2 + 20 - 4 = 36.
            textY = (height - textPaint.getFontMetricsInt(null)) / 2
                    + textPaint.getFontMetricsInt(null) - zonePadding;
        }
    }

    public void onDragEnd() {
    }

    public void onDropEnd() {
    }

    public void setLauncher(BaseLauncher l) {
        launcher = l;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    @Override
    public int getDropState() {
        // 0 while this view and its ancestors are visible, else 1.
        return isShown() ? 0 : 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    // 不需要实现
    @Override
    public void onDragOver(DragObject dragObject, int x, int y, int width, int height, DragView dragView,
            Object dragInfo) {
    }

    /**
     * Slides dragView by toXDelta, toYDelta over 250 ms and holds the end position. This calls
     * View.startAnimation(Animation), not DragView's int version. outbound becomes the listener's
     * restoreAfter.
     */
    public void animateTo(final DragObject dragObject, final int x, final int y, final int width,
            final int height, final DragView dragView, final Object dragInfo,
            final int toXDelta, final int toYDelta, boolean outbound) {
        animating = false;
        TranslateAnimation animation = new TranslateAnimation(0.0f, toXDelta, 0.0f, toYDelta);
        animation.setDuration(250L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new DeleteAnimationListener(this, dragObject, x, y, width, height, dragInfo, outbound));
        dragView.startAnimation(animation);
    }

    /**
     * Layer 1 shows during a hover; layer 0, the initial level, shows otherwise.
     */
    public void showDeleteLabel() {
        setDrawableLevel(1);
    }

    public void showUninstallLabel() {
        setDrawableLevel(0);
    }

    private void setDrawableLevel(int level) {
        drawableLevel = level;
    }

    public boolean isDeleteMode() {
        return mode == 1;
    }

    @Override
    public boolean acceptDrop(DragObject dragObject, int x, int y, int width, int height, DragView dragView,
            Object dragInfo) {
    	// Every drop is accepted, and touch interception starts first.
    	dragController.interceptTouch();
        return true;
    }

    @Override
    public void onDragEnter(DragObject dragObject, int x, int y, int width, int height, DragView dragView,
            Object dragInfo) {
        // Needs launcher set; clears drag state on the workspace and its current cell layout.
        launcher.workspace.resetDragState();
        launcher.workspace.getCurrentCellLayout().resetDragState();
        showDeleteLabel();
        // DragView keeps this Paint object and changes its alpha while drawing, then restores it.
        dragView.setPaint(iconPaint);
        textPaint.setColor(textColor);
        invalidate();
    }

    @Override
    public void onDragExit(DragObject dragObject, int x, int y, int width, int height, DragView dragView,
            Object dragInfo) {
        showUninstallLabel();
        // Null makes DragView switch to a fresh anti-aliased Paint.
        dragView.setPaint(null);
        textPaint.setColor(Color.WHITE);
        invalidate();
    }

	@Override
	public void onDrop(DragObject dragObject, int x, int y, int width, int height,
			DragView dragView, Object dragInfo) {
		// Called by DeleteAnimationEnd after the slide, with a null DragView.
		animating = true;
	}
}
