/*
 * Draws one section letter centered horizontally, or a magnifier bitmap in place of text when the
 * letter is "@". Vertical position and icon size come from AppslistActivity's static topPadding
 * and verticalSpacing. They are read once in the constructor, so later changes to them are not
 * picked up.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.launcher.R;
import com.minodex.launcher.appslist.AppslistActivity;

public class AlphalBetLabel extends View {
    private String letter = "";
    private Paint paint;
    private int textY = 0;
    private int halfSize = 0;
    private Context context;

    public AlphalBetLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        this.context = context;
        // Example: topPadding 50 and verticalSpacing 10 give textY 60 and halfSize 30, so the icon
        // is a 60px square centered on y 60.
        textY = AppslistActivity.topPadding + AppslistActivity.verticalSpacing;
        halfSize = (int) (AppslistActivity.topPadding * 3 / 5.0);
    }

    public void setText(String text) {
        if (text != null) {
            // Null becomes "", so onDraw never hands null to drawText.
            letter = text;
        } else {
            letter = "";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if ("@".equals(letter))
        // 搜索时，给出特殊标识
        {
            paint.setColor(Color.WHITE);

            // The bitmap is decoded from resources again on every draw of the search marker.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mobile1_appshare_search_magnifier);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(getWidth() / 2
                        - halfSize, textY - halfSize, getWidth()
                        / 2 + halfSize, textY + halfSize), paint);
            }
        } else {
            paint.setColor(Color.WHITE);
            // Text size is a third of the width, and the baseline sits width/8 below textY; for
            // example, width 96 gives size 32 drawn at textY + 12.
            paint.setTextSize(getWidth() / 3);
            canvas.drawText(letter, getWidth() / 2, textY + getWidth() / 8,
                    paint);
        }

        super.onDraw(canvas);
    }
}
