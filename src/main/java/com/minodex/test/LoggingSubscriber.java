/*
 * Subscriber that logs each String item as "onNext:" plus its value, and logs only a fixed tag on
 * completion or error. onStart just calls Subscriber's onStart.
 */
package com.minodex.test;

import com.minodex.kitset.util.LogUtils;


class LoggingSubscriber extends rx.Subscriber {
    final TestMainActivity activity;

    LoggingSubscriber(TestMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        logNext((String) o);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        LogUtils.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Only the tag is logged; the Throwable's message and stack trace are not.
        LogUtils.log("onError");

    }

    public void logNext(String string) {
        LogUtils.log("onNext:"+string);
    }
}
