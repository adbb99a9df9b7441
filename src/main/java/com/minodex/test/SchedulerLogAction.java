/*
 * Action1 at the end of testfun1's scheduler chain that logs each String item with a "call:"
 * prefix. Because of observeOn mainThread, it runs on the UI thread.
 */
package com.minodex.test;

import com.minodex.kitset.util.LogUtils;


class SchedulerLogAction implements rx.functions.Action1 {
    final TestMainActivity activity;

    SchedulerLogAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logScheduler((String) o);
    }

    public void logScheduler(String scheduler) {
        LogUtils.log("call:"+scheduler);
    }
}
