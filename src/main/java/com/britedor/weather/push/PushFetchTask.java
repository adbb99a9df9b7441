/*
 * Runnable that PushManager submits to the thread pool, so that PushFetcher.fetch and its blocking
 * network request run off the caller's thread.
 */
package com.britedor.weather.push;

import android.content.Context;

/**
 * 
 * 广告更新
 * 
 */
class PushFetchTask implements Runnable {
    
    final PushManager manager;
    final Context context;
    
    PushFetchTask(PushManager pm, Context context) {
        manager = pm;
        this.context = context;
    }
    
    @Override
    public void run() {
        PushFetcher.fetch(context);
    }
    
}
