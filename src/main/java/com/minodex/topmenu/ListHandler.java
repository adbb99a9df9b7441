/*
 * Handler bound to a TopMenuListView on the given looper; handleMessage has no effect, only posted
 * runnables do.
 */
package com.minodex.topmenu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ListHandler extends Handler {

    final TopMenuListView listView;

    ListHandler(TopMenuListView listView, Looper looper) {
        super(looper);
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
