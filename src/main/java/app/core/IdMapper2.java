/*
 * Hands out small local ids for original ids and maps them back. Both maps sit in each instance,
 * but the counter and the lock are static, so local ids stay unique across every mapper.
 */
package app.core;

import android.util.SparseIntArray;

public final class IdMapper2 {
    public static final Object lock = new Object();
    public static int nextId;
    public final SparseIntArray forward = new SparseIntArray();
    public final SparseIntArray reverse = new SparseIntArray();

    public final int toLocalId(int i) {
        synchronized (lock) {
            int i2 = this.forward.get(i, -1);
            if (i2 != -1) {
                return i2;
            }
            // A new original id takes the next counter value, so the first id ever mapped gets 0
            // and the next gets 1, whichever mapper asks.
            i2 = nextId;
            nextId++;
            this.forward.append(i, i2);
            this.reverse.append(i2, i);
            return i2;
        }
    }

    public final int toOriginalId(int i) {
        int i2;
        synchronized (lock) {
            // An unknown local id returns 0, the SparseIntArray default, not -1.
            i2 = this.reverse.get(i);
        }
        return i2;
    }
}
