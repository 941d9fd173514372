/*
 * Iterates over snapshots of a Cache's entries, taken from a copy of the entry map's values made
 * in the constructor, so later changes to the map do not change which entries are visited. hasNext
 * looks ahead while holding the cache's lock, skipping entries whose snapshot() is null and
 * stopping once the cache is closed, and keeps the snapshot it finds in nextSnapshot. next hands
 * that snapshot out and records it as current, and remove uses current to delete that entry from
 * the cache by key.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CacheIterator implements Iterator<CacheSnapshot> {
    /**
     * Last snapshot returned by next; remove clears it, so each returned snapshot can be removed
     * at most once.
     */
    public CacheSnapshot current;
    public final Cache cache;
    public final Iterator<CacheEntry> entryIterator;
    /**
     * Snapshot found ahead by hasNext and not yet returned; null means the next call has to search
     * again.
     */
    public CacheSnapshot nextSnapshot;

    public CacheIterator(Cache cache) {
        this.cache = cache;
        this.entryIterator = new ArrayList(cache.entries.values()).iterator();
    }

    @Override
    public boolean hasNext() {
        // A buffered snapshot is still reported even if the cache was closed after it was found.
        if (this.nextSnapshot != null) {
            return true;
        }
        // Holding the cache's lock keeps closing and snapshot creation from interleaving with the
        // search.
        synchronized (this.cache) {
            if (this.cache.closed) {
                return false;
            }
            while (this.entryIterator.hasNext()) {
                CacheSnapshot snapshot = this.entryIterator.next().snapshot();
                if (snapshot != null) {
                    this.nextSnapshot = snapshot;
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public CacheSnapshot next() {
        if (hasNext()) {
            CacheSnapshot cacheSnapshot = this.nextSnapshot;
            this.current = cacheSnapshot;
            this.nextSnapshot = null;
            return cacheSnapshot;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        CacheSnapshot snapshot = this.current;
        if (snapshot != null) {
            try {
                // A removal that fails with IOException is swallowed, but current is cleared in
                // either case.
                this.cache.removeEntry(CacheSnapshot.getKey(snapshot));
            } catch (IOException e) {
                // a failed removal is ignored
            } finally {
                this.current = null;
            }
        } else {
            // Calling remove before next, or twice in a row, ends up here and throws
            // IllegalStateException with a message built from code points.
            String str = "";
            short offset = (short) (RandomSource.nextInt2() ^ 0x356a);
            short base = (short) (RandomSource.nextInt2() ^ 0x406d);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator(str);
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.charAt(((offset + i) + codec.indexOf(codePoint)) - base);
                i++;
            }
            throw new IllegalStateException(new String(iArr, 0, i));
        }
    }
}
