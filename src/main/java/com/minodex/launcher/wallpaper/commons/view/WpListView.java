/*
 * A plain ListView subclass with the three standard view constructors, so it can be built in code
 * or inflated from XML, with or without a default style.
 */
package com.minodex.launcher.wallpaper.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Base of the wallpaper lists; each row of a list holds several grid cells.
 */
public class WpListView extends ListView {

    public WpListView(Context context) {
        super(context);
    }

    public WpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
