package com.minodex.launcher.wallpaper.event;

import java.util.HashMap;

import rx.subscriptions.b_2;
import rx.l;

public class EventBus {


    private static EventBus instance = null;
    private HashMap subscribers = new HashMap(2);

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }

        return instance;
    }

    /**
     * Keeps one b_2 per property name, created on first use. Every later subscriber for that name
     * is added to the same b_2.
     */
    public void subscribe(String property,l subscriber){
        b_2 subscription = (b_2) subscribers.get(property);
        if(subscription == null){
            subscription = new b_2();
            subscribers.put(property,subscription);
        }
        subscription.a(subscriber);
    }
}
