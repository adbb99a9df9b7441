package com.minodex.test;

import rx.f_2;

/**
 * Casts each value to String; a non-String value throws ClassCastException before reaching the
 * empty handler.
 */
class EmptyStringSubscriber implements f_2 {
    final TestMainActivity activity;

    EmptyStringSubscriber(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        handleString((String) o);
    }

    public void handleString(String string) {
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {

    }
}
