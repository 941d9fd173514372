package app.core;

/**
 * The walk over the entries of an {@link IntStorage} (the int-to-int counterpart of {@link ElementIterator2}):
 * the entry of key 0 first, then the occupied slots and the overflow entries.
 */
public class IntElementIterator {
    public static final int INDEX_UNSET = -2;
    public static final int INDEX_NONE = -1;

    public final IntStorage source;
    public int lastReturned;
    public int cursor;
    public boolean hasNextElement;

    public IntElementIterator(IntStorage source) {
        this.source = source;
        reset();
    }

    public void reset() {
        lastReturned = INDEX_UNSET;
        cursor = INDEX_NONE;
        if (source.hasNullEntry) {
            hasNextElement = true;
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
            if (cursor >= end) {
                return;
            }
            if (occupied[cursor] != 0) {
                break;
            }
        }
        hasNextElement = true;
    }

    /** Removes the most recently returned entry from the storage. */
    public void remove() {
        if (lastReturned == INDEX_NONE && source.hasNullEntry) {
            source.hasNullEntry = false;
        } else if (lastReturned >= 0) {
            if (lastReturned < source.capacity) {
                source.keys[lastReturned] = 0;
            } else {
                source.removeExtraAt(lastReturned);
                cursor = lastReturned - 1;
                advanceToNext();
            }
        } else {
            throw new IllegalStateException("");
        }
        lastReturned = INDEX_UNSET;
        source.size--;
    }
}
