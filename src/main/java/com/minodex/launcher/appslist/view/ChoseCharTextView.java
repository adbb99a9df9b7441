/*
 * Shows the letter picked on the letter bar as a highlighted square. showChar stores the text,
 * sets visible, and sets remainingMillis to displayDuration. onDraw then paints a rounded square
 * in the theme highlight color with the letter in white on top. hideTask, a FadeRunnable, is
 * posted on this view's Handler 100 ms after init and again on every attach, and it is removed on
 * detach. visible and remainingMillis are package fields, so that runnable can read and change
 * them.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.appslist.AppslistActivity;
import com.minodex.ui.theme.colors.ThemeColors;

/**
 * 显示被选中的文本，Toast
 */
public class ChoseCharTextView extends View {
    final private int displayDuration = 1000; // 1 second
    private String text = "";
    private Paint paint;
    boolean visible = false;
    /**
     * A Handler built with no Looper binds to the thread that creates the view.
     */
    Handler handler = new Handler();
    int remainingMillis = 0;
    private int cornerRadius=0;
    private RectF bounds;
    private String highlightColor;
    private Runnable hideTask = new FadeRunnable(this);

    public ChoseCharTextView(Context context) {
        super(context);
        init(context);
    }

    public ChoseCharTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        cornerRadius = ScreenUtils.dipToPx(context, 5f);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppslistActivity.horizontalSpacing);
        // This first post happens before the view is attached; onAttachedToWindow removes it and
        // posts again, so only one copy is pending.
        handler.postDelayed(hideTask, 100);
        bounds=new RectF(0f, 0f, 0f, 0f);
        highlightColor=ThemeColors.getHighlightColor();
    }

    public void showChar(String s) {
        // "@" is the search marker and is ignored, so any letter already showing stays as it is.
        if (!"@".equals(s)) {
            text = s;
            remainingMillis = displayDuration;
            visible = true;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (visible) {
            if (text != "") {
                // highlightColor is read once in init. Color.parseColor throws
                // IllegalArgumentException if it cannot parse the string.
                int ourcolor = Color
                        .parseColor(highlightColor);
                paint.setColor(ourcolor);
                paint.setStyle(Paint.Style.FILL);
                // bounds left and top stay 0, so the square covers the full width and a height
                // equal to that width, starting at the top-left.
                bounds.right = getWidth();
                bounds.bottom = getWidth();
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
            // The same Paint draws both the square and the letter, so its color is set back to
            // white before the text is drawn.
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(8.0f);
            // Letter size is half the width, with the baseline at height/2 + width/6; for example,
            // a 60x60 view gives size 30 at y 40.
            paint.setTextSize(getWidth() / 2);
            canvas.drawText(text, getWidth() / 2, getHeight() / 2 + getWidth()
                    / 6, paint);
        }
        super.onDraw(canvas);
    }
}
