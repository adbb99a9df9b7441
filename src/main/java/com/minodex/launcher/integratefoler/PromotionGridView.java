/*
 * Grid that measures itself tall enough to show all of its rows.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PromotionGridView extends GridView
{
    public PromotionGridView( final Context context , final AttributeSet attrs )
    {
        super( context , attrs );
    }

    public PromotionGridView( final Context context )
    {
        super( context , null );
    }

    @Override
    protected void onMeasure( final int widthMeasureSpec , final int heightMeasureSpec )
    {
        // 高度不受限制, 显示全部行.
        final int specSize = MeasureSpec.AT_MOST;
        // The size is shifted right by two because a measure spec keeps the mode in its top two
        // bits. Here specSize holds the mode and specMode holds the full spec.
        final int specMode = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2 , specSize );
        super.onMeasure( widthMeasureSpec , specMode );
    }
}
