/*
 * Frame-layout view with no behaviour of its own; both constructors forward to
 * NonOverlappingFrameLayout and need an AttributeSet, as supplied during XML inflation.
 */
package com.minodex.know.view.headline;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.common.view.NonOverlappingFrameLayout;

public class BingoKnowRecommendedAppsView extends NonOverlappingFrameLayout {


    public BingoKnowRecommendedAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BingoKnowRecommendedAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
