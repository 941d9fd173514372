/*
 * Keeps, for each throwable compared by identity, a list of extra throwables, and drops entries
 * whose keys the reference queue has enqueued.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
    public final ConcurrentHashMap<IdentityRef, List<Throwable>> entries = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressedExceptions(Throwable exception, boolean attachFlag) {
        // Enqueued references are purged before every lookup so stale entries do not pile up.
        for (Reference<? extends Throwable> ref = this.referenceQueue.poll(); ref != null; ref = this.referenceQueue.poll()) {
            this.entries.remove(ref);
        }
        // This lookup key is not registered with the queue; only keys stored through putIfAbsent
        // are.
        List<Throwable> result = this.entries.get(new IdentityRef(exception, null));
        // Without attachFlag the method only reads and may return null.
        if (!attachFlag) {
            return result;
        }
        if (result != null) {
            return result;
        }
        List<Throwable> list = new Vector<>(2);
        // If another thread stored a list first, putIfAbsent returns that one so both callers
        // share it.
        List<Throwable> prev = this.entries.putIfAbsent(new IdentityRef(exception, this.referenceQueue), list);
        return prev == null ? list : prev;
    }
}
