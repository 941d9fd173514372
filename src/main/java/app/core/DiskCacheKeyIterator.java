/*
 * Yields the keys stored in a disk cache by walking its snapshot iterator and reading each
 * snapshot's first source as UTF-8. hasNext prefetches one key into nextKey. next hands that key
 * out and enables remove, which deletes the last entry read from the underlying iterator.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

public class DiskCacheKeyIterator implements Iterator<String> {
    public final DiskCache2 cache;
    public boolean canRemove;
    public final Iterator<CacheSnapshot> entries;
    @Nullable
    public String nextKey;

    public DiskCacheKeyIterator(DiskCache2 diskLruCache) throws IOException {
        this.cache = diskLruCache;
        this.entries = diskLruCache.cache.snapshotIterator();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        if (this.nextKey != null) {
            return true;
        }
        // A hasNext that moves on to a new snapshot disables remove, because the underlying
        // iterator is then past the entry that was returned.
        this.canRemove = false;
        while (this.entries.hasNext()) {
            CacheSnapshot snapshot = this.entries.next();
            try {
                this.nextKey = BufferFactory2.fromSource(snapshot.getSource(0)).readUtf8();
                return true;
            } catch (IOException e) {
            } finally {
                snapshot.close();
            }
        }
        return false;
    }

    @Override // java.util.Iterator
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String str = this.nextKey;
        this.nextKey = null;
        this.canRemove = true;
        return str;
    }

    @Override // java.util.Iterator
    public void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException(AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ (-25906))));
        }
        this.entries.remove();
    }
}
