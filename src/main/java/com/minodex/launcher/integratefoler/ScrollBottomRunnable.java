/*
 * Scrolls to the bottom, marks the view as loading and then reports the bottom as reached, in that
 * order.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

class ScrollBottomRunnable implements Runnable
{
    final IntegrateFolderPageScrollView owner;

    ScrollBottomRunnable( IntegrateFolderPageScrollView owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        this.owner.scrollView.fullScroll( View.FOCUS_DOWN );
        this.owner.setLoading( true );
        this.owner.onBottomReached();
    }
}
