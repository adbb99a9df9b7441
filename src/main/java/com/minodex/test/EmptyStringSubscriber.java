/*
 * Observer that casts each item to String and passes it to handleString. handleString, onCompleted
 * and onError all have empty bodies.
 */
package com.minodex.test;

import rx.Observer;

class EmptyStringSubscriber implements Observer {
    final TestMainActivity activity;

    EmptyStringSubscriber(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleString((String) o);
    }

    public void handleString(String string) {
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
