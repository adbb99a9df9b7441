/*
 * Maps each animated fraction onto a vertical scroll between two fixed positions.
 */
package com.minodex.launcher.integratefoler;

/**
 * 更新
 */
class ScrollAnimatorUpdate implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{
    final IntegrateFolderPageScrollView scrollView;
    final int fromY , toY;

    ScrollAnimatorUpdate( IntegrateFolderPageScrollView scrollView , int fromY , int toY )
    {
        this.scrollView = scrollView;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public void onAnimationUpdate( com.nineoldandroids.animation.ValueAnimator animation )
    {
        //真实移动的距离..
        float percentage = (Float)animation.getAnimatedValue();
        // Example: fromY 100, toY 300 and fraction 0.5 give 100 + (int)(0.5 * 200) = 200. The
        // product is truncated toward zero before fromY is added.
        int progress = (int)( percentage * ( toY - fromY ) ) + fromY;
        scrollView.scrollView.scrollTo( 0 , progress );
    }
}
