package com.minodex.launcher.wallpaper.event;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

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
     * Keeps one CompositeSubscription per property name, created on first use. Every later subscriber for that name
     * is added to the same CompositeSubscription.
     */
    public void subscribe(String property,Subscription subscriber){
        CompositeSubscription subscription = (CompositeSubscription) subscribers.get(property);
        if(subscription == null){
            subscription = new CompositeSubscription();
            subscribers.put(property,subscription);
        }
        subscription.add(subscriber);
    }
}
