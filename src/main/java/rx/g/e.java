package rx.g;

import rx.l;

/**
 * Helper methods for creating {@link l} objects
 */
public final class e {

    /**
     * One instance shared by every caller.
     */
    private static final g a = new g();

    /**
     * @return a new {@link l} that is not yet unsubscribed and does nothing on unsubscribe
     */
    public static l a() {
        return a_2.a();
    }

    /**
     * @return the shared {@link g} instance
     */
    public static l b() {
        // Every call returns the same object.
        return a;
    }

    /**
     * @return a {@link l} that executes the given callback when unsubscribed
     */
    public static l a(rx.b.a_2 unsubscribe) {
        return a_2.a(unsubscribe);
    }
}
