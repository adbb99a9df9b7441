/*
 * Draws one app cell: an icon iconSize pixels square, centered horizontally and placed
 * AppslistActivity.verticalSpacing from the top, an optional overlay in the top-right area, and
 * one line of centered white text below the icon. Until setIcon receives a non-null drawable, the
 * placeholder background drawable is drawn. setText shortens the text through trimText, which acts
 * only once maxTextWidth is non-zero.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.britedor.weather.util.ScreenUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.appslist.AppslistActivity;

public class BubbleTextView extends View {

    private Drawable iconDrawable;
    private int iconSize;
    private CharSequence text = "";
    private Paint paint;
    private int iconLeft;
    private Drawable overlay;
    int maxTextWidth;
    boolean highlighted;

    public BubbleTextView(Context context) {
        super(context);
        init(context);
        iconDrawable = context.getResources().getDrawable(
                R.drawable.mobile1_appshare_app_icon_bg);
        // With no callback, the drawable cannot ask any view to redraw; this view calls invalidate
        // itself.
        iconDrawable.setCallback(null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        iconDrawable = context.getResources().getDrawable(
                R.drawable.mobile1_appshare_app_icon_bg);
        iconDrawable.setCallback(null);
    }

    private void init(Context context) {
        this.iconSize = ScreenUtils.dipToPx(context, 45f);
        highlighted = false;
        getViewTreeObserver().addOnPreDrawListener(new MeasureListener(this));
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppslistActivity.horizontalSpacing);
    }

    // 文本超出最大宽度时截断
    final void trimText() {
        // While maxTextWidth is 0, or when there is no text, the text is kept whole, so text set
        // before the width is known stays untrimmed.
        if (maxTextWidth == 0 || StringUtils.isEmpty(this.text)) {
            return;
        }
        int textSize = (int) paint.measureText(this.text.toString());
        if (maxTextWidth != 0 && textSize > maxTextWidth) {
            int finalLength = 0;
            // Finds the first prefix length i whose width exceeds maxTextWidth, then keeps i - 1
            // chars. Example: with a limit of 100, prefix widths of 90 at i=5 and 105 at i=6 give
            // finalLength 6, and 5 chars are kept.
            for (int i = 0; i < this.text.length(); i++) {
                int remainLength = (int) paint.measureText(this.text, 0, i);
                if (remainLength > maxTextWidth) {
                    finalLength = i;
                    break;
                }
            }
            if (finalLength != 0) {
                this.text = this.text.subSequence(0, finalLength - 1);
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        trimText();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are recomputed on every draw, so the icon stays centered when the width changes.
        iconLeft = (getWidth() - this.iconSize) / 2;
        iconDrawable.setBounds(iconLeft, AppslistActivity.verticalSpacing,
                iconLeft + this.iconSize,
                AppslistActivity.verticalSpacing + this.iconSize);

        iconDrawable.draw(canvas);
        if (overlay != null) {
            // The overlay spans from a third of the width to the right edge and from the top down
            // to half the width; for example, width 90 gives (30,0)-(90,45).
            overlay.setBounds(getWidth() / 3, 0, getWidth(), getWidth() / 2);
            overlay.draw(canvas);
        }

        // The baseline sits 1.5 × horizontalSpacing below the icon's bottom edge. Example:
        // verticalSpacing 10, icon 90 and horizontalSpacing 20 give y 130.
        int textY = AppslistActivity.verticalSpacing + this.iconSize
                + (int) (1.5f * AppslistActivity.horizontalSpacing);
        canvas.drawText(text.toString(), getWidth() / 2, textY, paint);

        super.onDraw(canvas);
    }

    public void setIcon(Drawable icon) {
        // A null icon keeps the current drawable but still triggers a redraw.
        if (icon != null) {
            iconDrawable = icon;
        }
        invalidate();
    }

    public void setOverlay(Drawable vee) {
        overlay = vee;
        invalidate();
    }

}
