package com.minodex.test;

import com.minodex.kitset.util.LogUtils;

import rx.Observable;

class HelloObservableAction implements Observable.OnSubscribe {
    final TestMainActivity activity;

    HelloObservableAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        emitHello((rx.Subscriber) o);
    }

    /**
     * Sends one value and then makes the onCompleted() call; the value must come first.
     */
    public void emitHello(rx.Subscriber subscriber) {
        LogUtils.log("call");
        subscriber.onNext("Hello RxJava");
        subscriber.onCompleted();
    }
}
