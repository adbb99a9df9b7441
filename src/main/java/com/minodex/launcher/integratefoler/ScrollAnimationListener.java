/*
 * Listens to a page scroll animation and tells the page's grid which page it reached once the
 * animation ends. Start, repeat and cancel do nothing.
 */
package com.minodex.launcher.integratefoler;

/**
 * 动画监听器
 */
class ScrollAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener
{
    final IntegrateFolderPageScrollView scrollView;
    final int page;

    ScrollAnimationListener( IntegrateFolderPageScrollView scrollView , int position )
    {
        this.scrollView = scrollView;
        this.page = position;
    }

    // 动画开始
    @Override
    public void onAnimationStart( com.nineoldandroids.animation.Animator animator )
    {
    }

    // 动画重复
    @Override
    public void onAnimationRepeat( com.nineoldandroids.animation.Animator animator )
    {
    }

    // 动画结束
    @Override
    public void onAnimationEnd( com.nineoldandroids.animation.Animator animator )
    {
        // Passes the page given when the listener was made, not one read from the current scroll
        // position.
        this.scrollView.content.getGridView().onScrollFinished( this.page );
    }

    // 动画取消
    @Override
    public void onAnimationCancel( com.nineoldandroids.animation.Animator animator )
    {
    }
}
