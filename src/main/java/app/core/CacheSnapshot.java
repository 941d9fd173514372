/*
 * Read-only view of one cache entry as it stood at a given sequence number. Parallel arrays give,
 * per index, an open Source2 and its length. edit() asks the owning Cache for an editor for this
 * key at that sequence number, and close() releases every source.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

import javax.annotation.Nullable;

public final class CacheSnapshot implements Closeable {
    public final String key;
    public final Cache cache;
    public final long[] lengths;
    public final long sequenceNumber;
    public final Source2[] sources;

    public static String getKey(CacheSnapshot snapshot) {
        return snapshot.key;
    }

    public CacheSnapshot(Cache cache, String str, long j, Source2[] source2Arr, long[] jArr) {
        this.cache = cache;
        this.key = str;
        this.sequenceNumber = j;
        this.sources = source2Arr;
        this.lengths = jArr;
    }

    public String key() {
        return this.key;
    }

    @Nullable
    public CloseHandle edit() throws IOException {
        // The result may be null (@Nullable). The snapshot's sequence number is passed along with
        // the key.
        return this.cache.edit(this.key, this.sequenceNumber);
    }

    public Source2 getSource(int i) {
        // sources and lengths share the same indices. An index outside the arrays throws
        // ArrayIndexOutOfBoundsException.
        return this.sources[i];
    }

    public long getLength(int i) {
        return this.lengths[i];
    }

    @Override
    public void close() {
        Source2[] source2Arr = this.sources;
        for (Source2 source2 : source2Arr) {
            // Each source is handed to closeQuietly in turn, so close() itself declares no
            // IOException.
            ByteCounts.closeQuietly(source2);
        }
    }
}
