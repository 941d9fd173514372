/*
 * Walks the entries of a Storage: first an optional null-key entry, then each occupied slot of its
 * keys array across the main capacity and the extra region. It can also remove the entry last
 * returned. The constructor calls reset, which primes hasNextElement. advanceToNext then moves
 * cursor to the next slot whose key is nonzero.
 */
package app.core;

public class ElementIterator2<V> {
    /**
     * Sentinel meaning nothing may be removed now; -1 on the next line instead marks the null-key
     * entry.
     */
    public static final int INDEX_UNSET = -2;
    public static final int INDEX_NONE = -1;

    public final Storage<V> source;
    public int lastReturned;
    public int cursor;
    public boolean hasNextElement;

    public ElementIterator2(Storage<V> source) {
        this.source = source;
        reset();
    }

    public void reset() {
        lastReturned = INDEX_UNSET;
        cursor = INDEX_NONE;

        if (source.hasNullEntry) {
            hasNextElement = true; // always true when has null element (treated as head)
        } else {
            advanceToNext();
        }
    }

    public void advanceToNext() {
        hasNextElement = false;
        int[] occupied = source.keys;
        int end = source.capacity + source.extraSize;

        while (true) {
            cursor++;

            // Scanning past capacity + extraSize leaves hasNextElement false, which ends
            // iteration.
            if (cursor >= end) {
                return;
            }

            if (occupied[cursor] != 0) {
                break;
            }
        }

        hasNextElement = true;
    }

    public void moveIndex() {
        advanceToNext();
    }

    /**
     * Remove the most recently returned element from the storage.
     */
    public void remove() {
        if (lastReturned == INDEX_NONE && source.hasNullEntry) {
            source.nullEntry = null;
            source.hasNullEntry = false;
        } else if (lastReturned >= 0) {
            if (lastReturned < source.capacity) {
                source.keys[lastReturned] = 0; // mark slot as unoccupied
                source.values[lastReturned] = null; // release value
            } else {
                source.removeExtraAt(lastReturned);
                // Rewinding to lastReturned - 1 makes advanceToNext recheck that very slot after
                // removeExtraAt changes the extra region.
                cursor = lastReturned - 1;
                advanceToNext();
            }
        } else {
            throw new IllegalStateException(CipherReflectionUtil.decodeKeyed("", (short) (SeedState.getSeed() ^ 0xffffb2a6), (short) (SeedState.getSeed() ^ 0xffff9144)));
        }

        lastReturned = INDEX_UNSET; // element can be removed only once
        source.size--; // update size;
    }
}
