package com.minodex.test;

import com.minodex.kitset.util.LogUtils;

import rx.d_2;

class MultiThreadEmitter implements d_2 {
    final TestMainActivity activity;

    MultiThreadEmitter(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        emitFromThread((rx.k) o);
    }

    public void emitFromThread(rx.k k) {
        // Logs the current thread name; the value and the a() call that follow run on that same
        // thread.
        LogUtils.log("Observable on Thread -> " + Thread.currentThread().getName());

        // code to emit data on this thread
        k.a("MultiThreading");
        k.a();
    }
}
