package com.minodex.test;

import com.minodex.kitset.util.LogUtils;

import rx.Observable;

class MultiThreadEmitter implements Observable.OnSubscribe {
    final TestMainActivity activity;

    MultiThreadEmitter(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        emitFromThread((rx.Subscriber) o);
    }

    public void emitFromThread(rx.Subscriber k) {
        // Logs the current thread name; the value and the onCompleted() call that follow run on that same
        // thread.
        LogUtils.log("Observable on Thread -> " + Thread.currentThread().getName());

        // code to emit data on this thread
        k.onNext("MultiThreading");
        k.onCompleted();
    }
}
