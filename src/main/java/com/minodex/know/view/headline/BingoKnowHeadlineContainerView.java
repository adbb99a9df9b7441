/*
 * Frame-layout container with no behaviour of its own; each of its three constructors only
 * forwards to NonOverlappingFrameLayout, so it can be built in code or inflated from XML.
 */
package com.minodex.know.view.headline;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.common.view.NonOverlappingFrameLayout;

public class BingoKnowHeadlineContainerView extends NonOverlappingFrameLayout {
    public BingoKnowHeadlineContainerView(Context context) {
        super(context);
    }

    public BingoKnowHeadlineContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BingoKnowHeadlineContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
}
