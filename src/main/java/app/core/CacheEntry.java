/*
 * Holds the per-key state of a disk cache entry that has a fixed number of values: one clean file
 * and one dirty file path per value index, the byte length of each value, and edit and sequence
 * bookkeeping. The constructor derives every file path from the key and the cache directory.
 * setLengths and writeLengths parse and emit the lengths as decimal text. snapshot opens every
 * clean file for reading and must run while the caller holds the cache's lock.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public final class CacheEntry {
    public final Cache cache;
    public final File[] cleanFiles;
    public CloseHandle currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public long sequenceNumber;

    public CacheEntry(Cache cache2, String key2) {
        this.cache = cache2;
        this.key = key2;
        this.lengths = new long[cache2.valueCount];
        this.cleanFiles = new File[cache2.valueCount];
        this.dirtyFiles = new File[cache2.valueCount];
        // Each clean file is named key, a dot, then the value index, so key "k" at index 1 gives
        // "k.1"; the dirty file appends a further suffix to that name. truncateTo remembers the
        // length of "k." so that setLength resets the builder for the next index.
        StringBuilder fileBuilder = new StringBuilder(key2).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache2.valueCount; i++) {
            fileBuilder.append(i);
            this.cleanFiles[i] = new File(cache2.directory, fileBuilder.toString());
            fileBuilder.append(FileExtensions.decode("", (short) (RandomState.getSeed() ^ 0x2887)));
            this.dirtyFiles[i] = new File(cache2.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Requires exactly valueCount entries. A count mismatch, or any entry that does not parse as a
     * long, raises an IOException whose message lists all the given strings; entries parsed before
     * the failure stay written into lengths.
     */
    public void setLengths(String[] strings) throws IOException {
        if (strings.length != this.cache.valueCount) {
            throw invalidLengthsException(strings);
        }
        int i = 0;
        try {
            while (i < strings.length) {
                this.lengths[i] = Long.parseLong(strings[i]);
                i++;
            }
        } catch (NumberFormatException e) {
            throw invalidLengthsException(strings);
        }
    }

    public void writeLengths(BufferedByteSink writer) throws IOException {
        for (long length : this.lengths) {
            // Writes byte 32 (a space) before each length, so lengths 5 and 12 are written as " 5
            // 12".
            writer.writeByte(32).writeDecimalLong(length);
        }
    }

    /**
     * Declared to return IOException so callers can write throw, but it always throws the
     * exception itself.
     */
    private IOException invalidLengthsException(String[] strings) throws IOException {
        throw new IOException(CryptoUtil.decode("", (short) (KeyProviderI.getKey() ^ 0xfffffb64), (short) (KeyProviderI.getKey() ^ 0xffffb728)) + Arrays.toString(strings));
    }

    public CacheSnapshot snapshot() {
        // Must be called with the cache's monitor held, because the entry state it reads is shared
        // with the cache.
        if (!Thread.holdsLock(this.cache)) {
            throw new AssertionError();
        }
        Source2[] sources = new Source2[this.cache.valueCount];
        // The lengths are cloned so that later setLengths calls do not change the snapshot.
        long[] lengths2 = (long[]) this.lengths.clone();
        int i = 0;
        try {
            for (int i2 = 0; i2 < this.cache.valueCount; i2++) {
                sources[i2] = this.cache.fileSystem.source(this.cleanFiles[i2]);
            }
            return new CacheSnapshot(this.cache, this.key, this.sequenceNumber, sources, lengths2);
        } catch (FileNotFoundException e) {
            // Closes the sources that were opened before the failing file; the first null slot
            // marks where opening stopped.
            while (i < this.cache.valueCount && sources[i] != null) {
                ByteCounts.closeQuietly(sources[i]);
                i++;
            }
            // A missing clean file makes the entry unusable, so the entry is removed from the
            // cache and null is returned, including when the removal itself fails.
            try {
                this.cache.removeEntry(this);
                return null;
            } catch (IOException e2) {
                return null;
            }
        }
    }
}
