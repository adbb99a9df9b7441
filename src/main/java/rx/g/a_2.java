package rx.g;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import rx.Subscription;

/**
 * Subscription that tracks its unsubscribed state and runs an optional callback
 * the first time it is unsubscribed.
 */
public final class a_2 implements Subscription {
    /**
     * Stays 0 until unsubscribe() flips it to 1 through b; it never returns to 0.
     */
    @SuppressWarnings("UnusedDeclaration")//Updated via b
            volatile int a ;
    static final AtomicIntegerFieldUpdater b = AtomicIntegerFieldUpdater.newUpdater(a_2.class, "a");

    private final rx.functions.Action0 c;
    /**
     * Creates a subscription that does nothing on unsubscribe.
     */
    public a_2() {
        c = null;
    }

    private a_2(rx.functions.Action0 onUnsubscribe) {
        this.c = onUnsubscribe;
    }

    /**
     * Creates a subscription that does nothing on unsubscribe.
     */
    public static a_2 a() {
        return new a_2();
    }

    /**
     * Creates a subscription with the given callback to be called on unsubscribe.
     *
     * @param onUnsubscribe callback to execute on unsubscription. Can be null.
     */
    public static a_2 a(rx.functions.Action0 onUnsubscribe) {
        return new a_2(onUnsubscribe);
    }

    @Override
    public boolean isUnsubscribed() {
        // Any nonzero value means unsubscribed.
        return a != 0;
    }

    /**
     * Invoked on unsubscribe, only once. Atomically sets the unsubscribed state
     * and calls the callback if it's not null.
     */
    @Override
    public final void unsubscribe() {
        // The compare-and-set lets only the first caller run the callback, even when several
        // threads unsubscribe at once. A null callback just marks the state.
        if (b.compareAndSet(this, 0, 1) && c != null) {
            c.call();
        }
    }
}
