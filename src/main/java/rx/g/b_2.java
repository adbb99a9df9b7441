package rx.g;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 */
public final class b_2 implements Subscription {
    private Set a;
    private volatile boolean b;
    @Override
    public boolean isUnsubscribed() {
        return b;
    }
    /**
     * Adds a new {@link Subscription} to this group if the group is not yet unsubscribed.
     * If the group <em>is</em> unsubscribed, the new {@code Subscription} is unsubscribed as well.
     *
     * @param s
     *            the new {@code Subscription} to add
     */
    public void a(Subscription s) {
        // A member that is already unsubscribed is neither stored nor unsubscribed again.
        if (s.isUnsubscribed()) {
            return;
        }
        // Unlocked fast-path read of the volatile flag; rechecked inside the lock because unsubscribe() may
        // set it in between.
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        // Created lazily. Being a set, adding the same member twice keeps one
                        // entry.
                        a = new HashSet(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a {@link Subscription} from this group, and unsubscribes the {@link Subscription}.
     *
     * @param s
     *            the {@link Subscription} to remove
     */
    public void b(final Subscription s) {
        if (b) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            // A null set means nothing was ever added, so there is nothing to remove.
            if (b || a == null) {
                return;
            }
            unsubscribe = a.remove(s);
        }
        // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this group and removes
     * them from it, leaving the group empty and unsubscribed.
     */
    @Override
    public void unsubscribe() {
        if (!b) {
            Set subscriptions = null;
            synchronized (this) {
                if (b) {
                    return;
                }
                // The flag is set and the set detached under the lock, so a concurrent a(Subscription) either
                // lands in the detached set or sees the flag and unsubscribes its argument itself.
                b = true;
                subscriptions = this.a;
                this.a = null;
            }

            // Members are unsubscribed after the lock is released.
            a(subscriptions);
        }
    }

    private static void a(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        // One failing member does not stop the rest; every failure is collected and handed to
        // rx.exceptions.Exceptions.throwIfAny together, which gets null if none failed.
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        rx.exceptions.Exceptions.throwIfAny(es);
    }
}
