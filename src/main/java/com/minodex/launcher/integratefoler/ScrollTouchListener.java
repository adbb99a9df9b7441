/*
 * Watches touches on the page's scroll view to tell taps from scrolls. A touch that stays within
 * touch slop counts as a tap and calls the page listener's onDismissed() on release. A release
 * after a raw vertical move of 0x14 (20) pixels or more starts ScrollCheckHandler polling for the
 * end of the scroll. Events are never consumed.
 */
package com.minodex.launcher.integratefoler;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动监听
 */
class ScrollTouchListener implements View.OnTouchListener
{
    final IntegrateFolderPageScrollView scrollView;
    int lastScrollY;
    int scrollMessage;
    Handler handler;
    private int downY;

    ScrollTouchListener( IntegrateFolderPageScrollView scrollView )
    {
        this.scrollView = scrollView;
        this.lastScrollY = 0;
        // Message code that tags scroll check messages for the handler.
        this.scrollMessage = -9983761;

        handler = new ScrollCheckHandler( this );
    }

    @Override
    public boolean onTouch( final View v , final MotionEvent event )
    {
        final int action = event.getAction();
        final int y = (int)event.getRawY();

        switch ( action )
        {
        case MotionEvent.ACTION_DOWN:
            // lastTop and lastBottom hold the down x and y in view coordinates, which ACTION_MOVE
            // uses for the slop test.
            this.scrollView.lastTop = (int)event.getX();
            this.scrollView.lastBottom = (int)event.getY();
            this.downY = y;
            this.scrollView.dragging = true;
            break;
        case MotionEvent.ACTION_UP:
            if ( this.scrollView.dragging )
            {
                if ( this.scrollView.pageListener != null )
                {
                    this.scrollView.pageListener.onDismissed();
                }
            }
            else
            {
                int absDY = Math.abs( this.downY - y );
                if ( absDY >= 0x14 )
                {
                    handler.sendMessageDelayed( handler.obtainMessage( this.scrollMessage , v ) , 5 );
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            int x = (int)event.getX();
            int absDX = Math.abs( this.scrollView.lastTop - x );
            int absDY = Math.abs( this.scrollView.lastBottom - ((int)event.getY()) );

            if ( absDX > this.scrollView.touchSlop || absDY > this.scrollView.touchSlop )
            {
                this.scrollView.dragging = false;
            }
            break;
        // Cancel clears the flag and falls through to default, so no dismissal follows.
        case MotionEvent.ACTION_CANCEL:
            this.scrollView.dragging = false;
        default:
            break;
        }

        // Returning false lets the scroll view handle every event itself.
        return false;
    }
}
