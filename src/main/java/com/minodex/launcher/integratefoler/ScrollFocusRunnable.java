/*
 * Scrolls the inner scroll view to the bottom and then makes the content focusable, including in
 * touch mode, in that order.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

class ScrollFocusRunnable implements Runnable
{
    final IntegrateFolderPageScrollView owner;

    ScrollFocusRunnable( IntegrateFolderPageScrollView owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        this.owner.scrollView.fullScroll( View.FOCUS_DOWN );
        this.owner.content.setFocusable( true );
        this.owner.content.setFocusableInTouchMode( true );
    }
}
