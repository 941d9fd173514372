package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * A snapshot of the values for an entry.
 */
public final class Snapshot2 implements Closeable {
    public final DiskLruCache cache;
    public final String key;
    public final long sequence;
    public final StreamSource2[] sources;
    public final long[] lengths;

    public Snapshot2(DiskLruCache cache, String key, long sequence,
            StreamSource2[] sources, long[] lengths, AccessTag access) {
        this(cache, key, sequence, sources, lengths);
    }

    public static String keyOf(Snapshot2 snapshot) {
        return snapshot.key;
    }

    public Snapshot2(DiskLruCache cache, String key, long sequence,
            StreamSource2[] sources, long[] lengths) {
        this.cache = cache;
        this.key = key;
        this.sequence = sequence;
        this.sources = sources;
        this.lengths = lengths;
    }

    /** Returns the key of this entry. */
    public String getKey() {
        return key;
    }

    /** Returns an editor for this snapshot's entry. */
    public CacheEditor openSnapshot() throws IOException {
        return DiskLruCache.edit(cache, key, sequence);
    }

    /** Returns the unbuffered stream with the value for {@code index}. */
    public StreamSource2 getSource(int index) {
        return sources[index];
    }

    /** Returns the string value for {@code index}. */
    public String readSource(int index) throws IOException {
        return DiskLruCache.readString(getSource(index));
    }

    /** Returns the byte length of the value for {@code index}. */
    public long getLength(int index) {
        return lengths[index];
    }

    @Override
    public void close() {
        for (StreamSource2 source : sources) {
            ObjectUtils.closeQuietly(source);
        }
    }
}
