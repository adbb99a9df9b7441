/*
 * Polls a scrolled view until its scroll position stops changing. After one more second, it asks
 * the scroll view to update its footer.
 */
package com.minodex.launcher.integratefoler;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 检测滚动是否停止的Handler
 */
class ScrollCheckHandler extends Handler
{
    final ScrollTouchListener owner;

    ScrollCheckHandler( ScrollTouchListener owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage( final Message msg )
    {
        super.handleMessage( msg );
        final View view = (View)msg.obj;

        // Messages with any other code are ignored.
        if ( msg.what == this.owner.scrollMessage )
        {
            // 滑动完毕
            if ( this.owner.lastScrollY == view.getScrollY() )
            {
                settleScroll( view );
            }
            else
            {
                // The view is still moving, so this records the position and checks again after 1
                // ms. The first check compares against whatever value was stored before.
                this.owner.handler.sendMessageDelayed( this.owner.handler.obtainMessage( this.owner.scrollMessage , view ) , 1 );
                this.owner.lastScrollY = view.getScrollY();
            }
        }

    }

    /**
     * Adjust scroll 延迟 , 等待不再变化.
     */
    private void settleScroll( final View view )
    {
        this.owner.handler.postDelayed( new ScrollSettleRunnable( this ) , 1000 );
    }
}
