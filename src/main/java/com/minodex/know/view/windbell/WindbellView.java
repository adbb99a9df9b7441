/*
 * Frame layout that fills itself from a fixed layout resource while it is constructed, then forces
 * itself visible; its other overrides only delegate.
 */
package com.minodex.know.view.windbell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.common.view.NonOverlappingFrameLayout;

public class WindbellView extends NonOverlappingFrameLayout {
    public WindbellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The container draws nothing itself, so its own onDraw is skipped; the inflated children
        // still draw.
        setWillNotDraw(true);

        // layout resource id of the wind bell view
        inflate(getContext(), 2130968668, this);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
