/*
 * Runs after scrolling has settled and tells the owning scroll view to update its footer.
 */
package com.minodex.launcher.integratefoler;

class ScrollSettleRunnable implements Runnable
{
    final ScrollCheckHandler owner;

    ScrollSettleRunnable( ScrollCheckHandler owner )
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        this.owner.owner.scrollView.updateFooter();
    }
}
