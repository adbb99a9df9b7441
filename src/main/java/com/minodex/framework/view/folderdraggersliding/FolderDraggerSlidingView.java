/*
 * An abstract DraggerSlidingView base that adds no behaviour of its own; both constructors only
 * forward the context, attributes and, when given, the default style.
 */
package com.minodex.framework.view.folderdraggersliding;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.framework.view.draggersliding.DraggerSlidingView;

public abstract class FolderDraggerSlidingView extends DraggerSlidingView {

    public FolderDraggerSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderDraggerSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
