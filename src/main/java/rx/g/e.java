package rx.g;

import rx.Subscription;

/**
 * Helper methods for creating {@link Subscription} objects
 */
public final class e {

    /**
     * One instance shared by every caller.
     */
    private static final g a = new g();

    /**
     * @return a new {@link Subscription} that is not yet unsubscribed and does nothing on unsubscribe
     */
    public static Subscription a() {
        return a_2.a();
    }

    /**
     * @return the shared {@link g} instance
     */
    public static Subscription b() {
        // Every call returns the same object.
        return a;
    }

    /**
     * @return a {@link Subscription} that executes the given callback when unsubscribed
     */
    public static Subscription a(rx.functions.Action0 unsubscribe) {
        return a_2.a(unsubscribe);
    }
}
