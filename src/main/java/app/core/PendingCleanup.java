/*
 * Result callback for one flush of pending keys held by a LocationTracker. On success it logs the
 * generation and removes the flushed keys from the tracker's pending collection while holding that
 * collection's lock. On error it clears the whole collection, but only when it holds 500 or more
 * entries. Both paths decrement the tracker's pending-flush counter, so each flush must get
 * exactly one callback.
 */
package app.core;

import java.util.List;

public class PendingCleanup implements ResultCallback9<Void> {
    public final LocationTracker queue;
    public final int generation;
    public final List keysToRemove;

    public PendingCleanup(LocationTracker queue, int generation, List keysToRemove) {
        this.queue = queue;
        this.generation = generation;
        this.keysToRemove = keysToRemove;
    }

    @Override public void onSuccess(final Void result) {
        Logger3.debug(Utils2.decodeSum("",(short)(RandomSource.nextInt2()^0x7589),(short)(RandomSource.nextInt2()^0x5e3b))+generation+Utils2.decodeOffset("",(short)(SecureRandomSource.getSeedInt()^0x629a)));
        // The lock is the collection object itself, so other code that changes it must lock the
        // same object.
        synchronized (LocationTracker.getPending(queue)) {
            LocationTracker.getPending(queue).removeAll(keysToRemove);
        }
        LocationTracker.getPendingFlushes(queue).decrementAndGet();
    }

    @Override public void onError(final HttpErrorException e) {
        // Below 500 entries the failed keys stay pending; the size is read before the lock is
        // taken.
        if (LocationTracker.getPending(queue).size() >= 500) {
            synchronized (LocationTracker.getPending(queue)) {
                LocationTracker.getPending(queue).clear();
                Logger3.debug(CipherReflectionUtil.decodeStringWithOffset("",(short)(KeySource.key()^0xfffff35f),(short)(KeySource.key()^0xffffe9fc)));
            }
        }
        LocationTracker.getPendingFlushes(queue).decrementAndGet();
    }
}
