/*
 * Handler bound to a TopMenuListViewLayout1 on the given looper; handleMessage has no effect, only
 * posted runnables do.
 */
package com.minodex.topmenu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LayoutHandler extends Handler {

    final TopMenuListViewLayout1 layout;

    LayoutHandler(TopMenuListViewLayout1 layout, Looper looper) {
        super(looper);
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
