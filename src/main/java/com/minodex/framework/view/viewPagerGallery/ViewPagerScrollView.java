/*
 * A ScrollView that decides per gesture whether to keep a touch for vertical scrolling or leave it
 * to its children for horizontal paging. onInterceptTouchEvent records the down point and, on the
 * first move past touchSlop, locks the direction in scrollState; the lock lasts until the gesture
 * ends.
 */
package com.minodex.framework.view.viewPagerGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * This class is designed for a ViewPager when it is a child of ScrollView, in
 * that way we can make our decision based on direction, either
 * <li>slide up or down: for scrolling its outer parent
 * <li>slide left or right: for turning it's inner ViewPager </li>
 */
public class ViewPagerScrollView extends ScrollView {

    /**
     * 0 means undecided, 1 a horizontal gesture left to the children, 2 a vertical gesture this
     * view has taken.
     */
    private int scrollState = 0;

    private float downX;
    private float downY;
    private int touchSlop;

    public ViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public ViewPagerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once intercepted, events arrive here instead of onInterceptTouchEvent, so the
                // vertical lock is released here at the end of the gesture.
                if (scrollState == 2) {
                    scrollState = 0;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result is ignored, but calling it keeps ScrollView's own tracking of the
        // gesture up to date.
        super.onInterceptTouchEvent(ev);
        boolean isMove = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollState == 1) {
                    break;
                } else if (scrollState == 2) {
                    isMove = true;
                    break;
                }
                int xDiff = (int) Math.abs(ev.getX() - downX);
                int yDiff = (int) Math.abs(ev.getY() - downY);
                boolean xMoved = xDiff > touchSlop;
                boolean yMoved = yDiff > touchSlop;
                // Horizontal wins when both axes pass the slop: with touchSlop 16 and a down at
                // (100,100), a move to (130,110) locks to 1 and is never intercepted, while
                // (105,140) locks to 2 and returns true.
                if ((xMoved || yMoved) && scrollState == 0) {
                    if (xMoved) {
                        scrollState = 1;
                    } else if (yMoved) {
                        isMove = true;
                        scrollState = 2;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                scrollState = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == 1) {
                    scrollState = 0;
                }
                break;
        }

        return isMove;
    }

}
