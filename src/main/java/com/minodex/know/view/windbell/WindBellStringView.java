/*
 * Plain view whose only change from View is reporting no overlapping rendering.
 */
package com.minodex.know.view.windbell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WindBellStringView extends View {
    public WindBellStringView(Context context) {
        super(context);
    }

    public WindBellStringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindBellStringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false lets the framework apply alpha to this view without first drawing it into an
     * offscreen buffer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }


}
