/*
 * A FrameLayout with only the one-argument constructor, so it can be built in code but not
 * inflated from XML.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One full page of the workspace layer holding a single view (the navigation page).
 */
public class SingleViewGroup extends FrameLayout {

    public SingleViewGroup(Context context) {
        super(context);
    }
}
