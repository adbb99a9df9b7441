package com.minodex.launcher.integratefoler;

/**
 * 动画监听器
 */
class ScrollAnimationListener implements com.b.a.b_2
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
    public void b( com.b.a.a_2 animator )
    {
    }

    // 动画取消
    @Override
    public void c( com.b.a.a_2 animator )
    {
    }

    // 动画结束
    @Override
    public void a( com.b.a.a_2 animator )
    {
        // Only the end callback acts: it passes the page to the grid. Start, cancel and repeat do
        // nothing.
        this.scrollView.content.getGridView().onScrollFinished( this.page );
    }

    // 动画重复
    @Override
    public void d( com.b.a.a_2 animator )
    {
    }
}
