/*
 * Resets the inner scroll view to its top, at offset 0,0, when run.
 */
package com.minodex.launcher.integratefoler;

class ScrollToTopRunnable implements Runnable
{
    final IntegrateFolderPageScrollView owner;

    ScrollToTopRunnable( IntegrateFolderPageScrollView owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        this.owner.scrollView.scrollTo( 0 , 0 );
    }
}
