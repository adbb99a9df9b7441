package rx.g;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.l;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 */
public final class b_2 implements l {
    private Set a;
    private volatile boolean b;
    @Override
    public boolean d() {
        return b;
    }
    /**
     * Adds a new {@link l} to this group if the group is not yet unsubscribed.
     * If the group <em>is</em> unsubscribed, the new {@code l} is unsubscribed as well.
     *
     * @param s
     *            the new {@code l} to add
     */
    public void a(l s) {
        // A member that is already unsubscribed is neither stored nor unsubscribed again.
        if (s.d()) {
            return;
        }
        // Unlocked fast-path read of the volatile flag; rechecked inside the lock because c() may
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
        s.c();
    }

    /**
     * Removes a {@link l} from this group, and unsubscribes the {@link l}.
     *
     * @param s
     *            the {@link l} to remove
     */
    public void b(final l s) {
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
            s.c();
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this group and removes
     * them from it, leaving the group empty and unsubscribed.
     */
    @Override
    public void c() {
        if (!b) {
            Set subscriptions = null;
            synchronized (this) {
                if (b) {
                    return;
                }
                // The flag is set and the set detached under the lock, so a concurrent a(l) either
                // lands in the detached set or sees the flag and unsubscribes its argument itself.
                b = true;
                subscriptions = this.a;
                this.a = null;
            }

            // Members are unsubscribed after the lock is released.
            a(subscriptions);
        }
    }

    private static void a(Collection<l> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        // One failing member does not stop the rest; every failure is collected and handed to
        // rx.a.g.a together, which gets null if none failed.
        for (l s : subscriptions) {
            try {
                s.c();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        rx.a.g.a(es);
    }
}
