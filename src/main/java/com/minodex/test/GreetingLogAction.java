/*
 * Action1 that casts each emitted item to String and logs it after a "call:" prefix. A non-String
 * item throws ClassCastException.
 */
package com.minodex.test;

import com.minodex.kitset.util.LogUtils;


class GreetingLogAction implements rx.functions.Action1 {
    final TestMainActivity activity;

    GreetingLogAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logGreeting((String) o);
    }

    public void logGreeting(String greeting) {
        LogUtils.log("call:"+greeting);
    }
}
