/*
 * Wraps a size-bounded disk cache that keeps two files per entry, response metadata and body,
 * keyed by a digest of the request key. get looks up a snapshot and rebuilds a response only if it
 * still matches the request. edit writes metadata for a storable response and returns a
 * StreamState that carries the body. writeEntry rewrites metadata of an existing entry. Hit, miss
 * and write counters are read and changed under the object's lock.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.util.Iterator;

import javax.annotation.Nullable;

public final class DiskCache2 implements Closeable, Flushable {
    /**
     * Each entry holds exactly two values, addressed by ENTRY_METADATA (0) and ENTRY_BODY (1).
     */
    public static final int VALUE_COUNT = 2;
    public static final int ENTRY_METADATA = 0;
    public static final int ENTRY_BODY = 1;
    public static final int DISK_VERSION = 201105;
    public final Cache cache;
    public int requestCount;
    public int hitCount;
    public int missCount;
    public int writeSuccessCount;
    public int writeAbortCount;

    public DiskCache2(File directory, long maxSize) {
        this(directory, maxSize, DiskCache3.EMPTY);
    }

    public DiskCache2(File directory, long maxSize, DiskCache3 diskFileSystem) {
        this.cache = Cache.create(diskFileSystem, directory, DISK_VERSION, VALUE_COUNT, maxSize);
    }

    /**
     * Hashing the key's toString gives fixed-length hex names whatever the request key's length or
     * characters, so two requests share an entry only when their toString values are equal.
     */
    public static String keyFor(ProxyAddress proxyAddress) {
        return ByteString3.encodeUtf8(proxyAddress.toString()).md5().hex();
    }

    @Nullable
    public Response4 get(Endpoint request) {
        // A missing snapshot and an unreadable cache both return null, so callers treat both as a
        // miss.
        String key = keyFor(request.key());
        CacheSnapshot snapshot;
        try {
            snapshot = cache.snapshot(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            // Give up because the cache cannot be read.
            return null;
        }

        EntryCodec entry;
        try {
            // If the metadata cannot be parsed, the snapshot is closed here because no response
            // will take ownership of it.
            entry = new EntryCodec(snapshot.getSource(ENTRY_METADATA));
        } catch (IOException e) {
            Closer.closeQuietly(snapshot);
            return null;
        }

        Response4 preliminaryList = entry.readResponse(snapshot);
        // On a mismatch the body is closed, which releases the snapshot held inside it, before
        // null is returned.
        if (!entry.matches(request, preliminaryList)) {
            Closer.closeQuietly(preliminaryList.body());
            return null;
        }
        return preliminaryList;
    }

    @Nullable
    public ResourceSource edit(Response4 responseList) {
        String endpointName = responseList.request().method();
        // For methods CacheUtil flags, any stored entry for this request is dropped and nothing is
        // cached; a failure to remove is ignored.
        if (CacheUtil.isInvalid(responseList.request().method())) {
            try {
                remove(responseList.request());
            } catch (IOException e) {
                // The cache cannot be written.
            }
            return null;
        }
        // Decode the expected value and compare it with the request's.
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x548);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codePoints[count] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + count));
            count++;
        }
        if (!endpointName.equals(new String(codePoints, 0, count))) {
            return null;
        }
        // A response that varies on all headers can never be matched again, so it is not stored.
        if (HttpHeaders.hasVaryAll(responseList)) {
            return null;
        }

        EntryCodec entry = new EntryCodec(responseList);
        CloseHandle editor = null;
        try {
            // A null editor means the cache gave no editor for this key, and the response is not
            // cached.
            editor = cache.edit(keyFor(responseList.request().key()));
            if (editor == null) {
                return null;
            }
            entry.writeTo(editor);
            // Metadata is already written; the returned StreamState owns the editor and takes the
            // body.
            return new StreamState(this, editor);
        } catch (IOException e) {
            abortQuietly(editor);
            return null;
        }
    }

    public void remove(Endpoint request) throws IOException {
        cache.remove(keyFor(request.key()));
    }

    /**
     * Only metadata is replaced, so the cached body stays; cached.body() must be a MediaEntry or
     * the cast throws.
     */
    public void writeEntry(Response4 cached, Response4 network) {
        EntryCodec entry = new EntryCodec(network);
        CacheSnapshot snapshot = ((MediaEntry) cached.body()).context;
        CloseHandle editor = null;
        try {
            // Editing through the snapshot targets the entry it was read from; a null editor
            // leaves the entry unchanged.
            editor = snapshot.edit();
            if (editor == null) {
                return;
            }
            entry.writeTo(editor);
            editor.commit();
        } catch (IOException e) {
            abortQuietly(editor);
        }
    }

    /**
     * Errors while aborting are swallowed, since the caller is already handling a failed write.
     */
    private void abortQuietly(@Nullable CloseHandle editor) {
        // Give up because the cache cannot be written.
        try {
            if (editor != null) {
                editor.abort();
            }
        } catch (IOException e) {
        }
    }

    public void initialize() throws IOException {
        cache.initialize();
    }

    public void evictAll() throws IOException {
        cache.evictAll();
    }

    public Iterator<String> keyIterator() throws IOException {
        return new DiskCacheKeyIterator(this);
    }

    public synchronized int getWriteAbortCount() {
        return writeAbortCount;
    }

    public synchronized int getWriteSuccessCount() {
        return writeSuccessCount;
    }

    public long size() throws IOException {
        return cache.size();
    }

    public long getMaxSize() {
        return cache.maxSize();
    }

    @Override
    public void flush() throws IOException {
        cache.flush();
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    public void delete() throws IOException {
        cache.delete();
    }

    public File getDirectory() {
        return cache.directory();
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public final ConnectionCallbacks journalListener = new DelegatingStore(this);

    /**
     * Counts every request; one with a cache response is a hit, one with only a network response
     * is a miss, and one with neither bumps requestCount alone.
     */
    public synchronized void recordStats(CacheResponseSource stats) {
        requestCount++;
        if (stats.cacheResponse != null) {
            hitCount++;
        } else if (stats.networkResponse != null) {
            missCount++;
        }
    }

    public synchronized void recordMiss() {
        missCount++;
    }

    public synchronized int getHitCount() {
        return hitCount;
    }

    public synchronized int getMissCount() {
        return missCount;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    /**
     * Reads a number from {@code source} and returns it as an int, failing if it is
     * negative, too large or followed by other text.
     */
    public static int parseInt(NumberSource source) throws IOException {
        try {
            long value = source.getLong();
            String suffix = source.getSuffix();
            // Accepts only 0 to Integer.MAX_VALUE with an empty suffix: a source giving 12 and ""
            // returns 12, while -1, or 3 followed by "abc", throws with the value and suffix in
            // the message.
            if (value < 0 || value > Integer.MAX_VALUE || !suffix.isEmpty()) {
                StringBuilder messageSum = new StringBuilder();
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x11d4);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codePoints[count] = mapper.fromValue(key + key + count + mapper.toValue(codePoint));
                    count++;
                }
                String decoded = new String(codePoints, 0, count);
                messageSum.append(decoded)
                        .append(value)
                        .append(suffix);
                String closing = TextTools.decodeSum("",
                        (short) (RandomSource.nextInt2() ^ 0x373d), (short) (RandomSource.nextInt2() ^ 0x1a09));
                throw new IOException(messageSum.append(closing).toString());
            }
            return (int) value;
        } catch (NumberFormatException e) {
            // A malformed number is rethrown as IOException with the same message, so callers
            // handle one exception type.
            throw new IOException(e.getMessage());
        }
    }
}
