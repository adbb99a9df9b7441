/*
 * Action1 for testfun1's unsubscribe demo that casts each item to String and logs it after a
 * "call:" prefix.
 */
package com.minodex.test;

import com.minodex.kitset.util.LogUtils;


class UnsubscribeLogAction implements rx.functions.Action1 {
    final TestMainActivity activity;

    UnsubscribeLogAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logUnsubscribe((String) o);
    }


    public void logUnsubscribe(String unsubscr) {
        LogUtils.log("call:"+unsubscr);
    }
}
