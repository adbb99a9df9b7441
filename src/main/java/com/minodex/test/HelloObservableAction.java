package com.minodex.test;

import com.minodex.kitset.util.LogUtils;

import rx.d_2;

class HelloObservableAction implements d_2 {
    final TestMainActivity activity;

    HelloObservableAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        emitHello((rx.k) o);
    }

    /**
     * Sends one value and then makes the no-argument a() call; the value must come first.
     */
    public void emitHello(rx.k subscriber) {
        LogUtils.log("call");
        subscriber.a("Hello RxJava");
        subscriber.a();
    }
}
