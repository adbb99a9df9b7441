/*
 * A RelativeLayout with the code and XML constructors. Its only addition, addRootView, attaches a
 * root view unless that view already has a parent.
 */
package com.minodex.launcher.wallpaper.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the root view of a screen. A RelativeLayout, because WpMainView.inflateInto gives its root
 * RelativeLayout.LayoutParams.
 */
public class TabPageContainerView extends RelativeLayout {

    public TabPageContainerView(Context context) {
        super(context);
    }

    public TabPageContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The root is usually inflated into this container already; one that is not is added here.
     */
    public void addRootView(View root) {
        // A view can have only one parent, and Android throws IllegalStateException on adding one
        // that already has a parent, so such a root is left where it is.
        if (root.getParent() == null) {
            addView(root);
        }
    }
}
