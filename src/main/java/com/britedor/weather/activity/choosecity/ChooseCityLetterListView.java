package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.britedor.weather.widget.R;

/**
 * 城市列表右侧的字母索引栏：历史、热门、全部、A-Z 和 #，按下或拖动时回调所在的标签。
 */
public class ChooseCityLetterListView extends View {

    private String[] labels;
    private LetterListener letterListener;
    private int selected = -1;
    private Paint paint = new Paint();

    public ChooseCityLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels = new String[3 + 26 + 1];
        labels[0] = context.getString(R.string.history);
        labels[1] = context.getString(R.string.hot);
        labels[2] = context.getString(R.string.all);
        for (int i = 0; i < 26; i++) {
            labels[3 + i] = String.valueOf((char) ('A' + i));
        }
        labels[labels.length - 1] = "#";
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterListener(LetterListener letterListener) {
        this.letterListener = letterListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / labels.length;
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() / 2f));
        for (int i = 0; i < labels.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#ff3399ff") : Color.parseColor("#ff666666"));
            canvas.drawText(labels[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * labels.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != selected && index >= 0 && index < labels.length) {
                    selected = index;
                    if (letterListener != null) {
                        letterListener.onLetterSelected(labels[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
