/*
 * Handler bound to a TopMenuRecyclerView on the given looper; handleMessage has no effect, only
 * posted runnables do.
 */
package com.minodex.topmenu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecyclerHandler extends Handler{

    final TopMenuRecyclerView recyclerView;

    RecyclerHandler(TopMenuRecyclerView recyclerView, Looper looper){
        super(looper);
        this.recyclerView=recyclerView;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
