package rx.g;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import rx.Subscription;

/**
 * Represents a subscription whose underlying subscription can be swapped for another subscription.
 */
public final class c implements Subscription {

    // updates the state field a
    static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater
            .newUpdater(c.class, d.class, "a");

    /**
     * The state object is replaced as a whole by compare-and-set through b and never modified
     * here.
     */
    volatile d a;

    public c() {
    	// Starts not unsubscribed, holding an empty subscription from e.a().
    	a = new d(false, e.a());
    }

    @Override
    public boolean isUnsubscribed() {
    	return a.a;
    }

    @Override
    public void unsubscribe() {
        d oldState;
    	d newState;
        do	{
        	oldState = this.a;
        	if (oldState.a)
        		return;

        	newState = oldState.a();
        } while (!b.compareAndSet(this, oldState, newState));
        // Only the thread whose swap succeeded reaches this, outside the retry loop, so the held
        // subscription is unsubscribed once.
        oldState.b.unsubscribe();
    }

    public void a(Subscription newSubscription) {
        if (newSubscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }

        d oldState;
        d newState;
        do {
        	oldState = this.a;

        	// if we're already unsubscribed we unsubscribe the new subscription immediately and return
        	if (oldState.a) {
        		newSubscription.unsubscribe();
        		return;
        	}

        	// The replaced subscription is not unsubscribed by this method.
        	newState = oldState.a(newSubscription);

        } while (!b.compareAndSet(this, oldState, newState));

    }

}
