/*
 * Stores HTTP responses in a disk cache opened with a maximum size and keyed by each request's
 * original URL, with two entries per key: metadata and body. get reads the metadata from a
 * snapshot, rebuilds the response and returns it only if it matches the request. openEditor writes
 * metadata for eligible responses and returns a session that takes over the editor for the body.
 * replaceEntry rewrites only the metadata of an existing snapshot. The counters are guarded by the
 * instance lock, and static helpers forward to the private operations.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public final class DiskCache {
  /**
   * Passed to open together with ENTRY_COUNT. Both entry indexes below must stay smaller than
   * ENTRY_COUNT.
   */
  public static final int VERSION = 201105;
  /**
   * Index 0 holds the metadata that get parses; index 1 holds the body.
   */
  public static final int ENTRY_METADATA = 0;
  public static final int ENTRY_BODY = 1;
  public static final int ENTRY_COUNT = 2;

  public final DiskLruCache cache;

  /* read and write statistics */
  public int writeCount;
  public int removeCount;

  public int hitCount;
  public int requestCount;

  public int missCount;

  /**
   * Built with this instance so the listener can refer back to the cache.
   */
  public final FrameChannel listener = new DiskCacheListener(this);

  public DiskCache(File directory, long maxSize) throws IOException {
    cache = DiskLruCache.open(directory, VERSION, ENTRY_COUNT, maxSize);
  }

  public static String keyOf(HttpRequest request) {
    return ObjectUtils.toKey(request.getOriginalUrl());
  }

  /**
   * Every failure ends in null rather than an exception: a missing snapshot, an I/O error while
   * opening it, or unreadable metadata. In the last case the snapshot is closed before returning.
   */
  public HttpResponse2 get(HttpRequest request) {
    String key = keyOf(request);
    Snapshot2 snapshot;
    ResponseCacheEntry entry;

    try {
      snapshot = cache.get(key);
      if (snapshot == null) {
        return null;
      }
    } catch (IOException e) {
      return null;
    }

    try {
      entry = new ResponseCacheEntry(snapshot.getSource(ENTRY_METADATA));
    } catch (IOException e) {
      ObjectUtils.closeQuietly(snapshot);
      return null;
    }

    // The snapshot is passed along so the response body can be read from it.
    HttpResponse2 response = entry.readResponse(request, snapshot);

    // On a mismatch the body is closed to release the snapshot, and the caller sees a miss.
    if (!entry.matches(request, response)) {
      ObjectUtils.closeQuietly(response.exchange());
      return null;
    }

    return response;
  }

  /**
   * Returns null, meaning nothing is written, in three cases: a tag accepted by matchesExtended, a
   * tag that differs from the decoded text, or a response for which hasVary is true. In the first
   * case the stored entry is removed as well, and removal errors are ignored.
   */
  private ResponseSource2 openEditor(HttpResponse2 response) throws IOException {
    String requestMethod = response.request().getTag();
    if (StringChecks.matchesExtended(response.request().getTag() )) {
      try {
        removeEntry(response.request());
      } catch (IOException ignored) {
      }
      return null;
    }
    // decode the text the request method is compared against
    short key = (short) (RandomSource.nextInt2() ^ 0x4007);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      codePoints[i] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ i));
      i++;
    }
    // The comparison uses equals, so it is exact and case-sensitive.
    if (!requestMethod.equals(new String(codePoints, 0, i))) {
      return null;
    }

    if (HeaderUtils.hasVary(response)) {
      return null;
    }

    ResponseCacheEntry entry = new ResponseCacheEntry(response);
    CacheEditor editor = null;
    try {
      editor = cache.edit(keyOf(response.request()));
      if (editor == null) {
        return null;
      }
      entry.writeTo(editor);
      // The metadata is already written at this point; the session now owns the editor for writing
      // the body.
      return new StreamSession(this, editor);
    } catch (IOException e) {
      // Aborting on failure keeps a half-written entry out of the cache.
      closeQuietly(editor);
      return null;
    }
  }

  private void removeEntry(HttpRequest request) throws IOException {
    cache.remove(keyOf(request));
  }

  /**
   * Keeps the cached body and rewrites only the metadata, using the network response. The cached
   * body must be a ResponseBody2, or the cast throws ClassCastException.
   */
  private void replaceEntry(HttpResponse2 cached, HttpResponse2 network) {
    ResponseCacheEntry entry = new ResponseCacheEntry(network);
    Snapshot2 snapshot = ResponseBody2.getSource((ResponseBody2) cached.exchange());
    CacheEditor editor = null;
    try {
      editor = snapshot.openSnapshot();
      if (editor == null) {
        return;
      }
      entry.writeTo(editor);
      editor.commit();
    } catch (IOException e) {
      closeQuietly(editor);
    }
  }

  /**
   * Accepts a null editor and swallows abort errors, so catch blocks can call it without another
   * try.
   */
  private void closeQuietly(CacheEditor editor) {
    if (editor != null) {
      try {
        editor.abort();
      } catch (IOException ignored) {
      }
    }
  }

  public void flush() throws IOException {
    cache.flush();
  }

  public void evictAll() throws IOException {
    cache.evictAll();
  }

  public Iterator<String> keyIterator() {
    return cache.keyIterator();
  }

  public synchronized int getWriteCount() {
    return writeCount;
  }

  public synchronized int getRemoveCount() {
    return removeCount;
  }

  public long size() {
    return cache.size();
  }

  public long getMaxSize() {
    return cache.getMaxSize();
  }

  public void delete() throws IOException {
    cache.delete();
  }

  public void close() throws IOException {
    cache.close();
  }

  public File getDirectory() {
    return cache.getDirectory();
  }

  public boolean isClosed() {
    return cache.isClosed();
  }

  /**
   * A strategy with a request counts as a miss, and one with only a response counts as a hit. If
   * it has neither, only requestCount rises.
   */
  private synchronized void recordStats(CacheStrategy cacheStrategy) {
    requestCount++;

    if (cacheStrategy.request != null) {
      missCount++;
    } else if (cacheStrategy.response != null) {
      hitCount++;
    }
  }

  private synchronized void incrementMissCount() {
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

  public static void recordStats(DiskCache cache, CacheStrategy cacheStrategy) {
    cache.recordStats(cacheStrategy);
  }

  public static void incrementMissCount(DiskCache cache) {
    cache.incrementMissCount();
  }

  public static void replaceEntry(DiskCache cache, HttpResponse2 cached, HttpResponse2 network) {
    cache.replaceEntry(cached, network);
  }

  public static ResponseSource2 openEditor(DiskCache cache, HttpResponse2 response) throws IOException {
    return cache.openEditor(response);
  }

  public static void removeEntry(DiskCache cache, HttpRequest request) throws IOException {
    cache.removeEntry(request);
  }

  /**
   * Locks the same monitor as the synchronized getters, so reads see each increment.
   */
  public static void incrementRemoveCount(DiskCache cache) {
    synchronized (cache) {
      cache.removeCount++;
    }
  }

  public static void incrementWriteCount(DiskCache cache) {
    synchronized (cache) {
      cache.writeCount++;
    }
  }

  /**
   * Parses the read string as a decimal int. A non-numeric value becomes an IOException whose
   * message is a decoded prefix, then the bad text, then a decoded suffix.
   */
  public static int readInt(BufferSource source) throws IOException {
    String intString = source.readString();
    try {
      return Integer.parseInt(intString);
    } catch (NumberFormatException e) {
      StringBuilder builder = new StringBuilder();
      // decode the message prefix
      short key = (short) (KeySource.key() ^ 0xffff81ac);
      short step = (short) (KeySource.key() ^ 0xffff8c5a);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextCodePoint();
        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
        int value = mapper.toValue(codePoint);
        short[] keys = XorTable.KEYS;
        // i * step + key is computed before the XOR with the repeating table entry.
        codePoints[i] = mapper.fromValue(value - (keys[i % keys.length] ^ i * step + key));
        i++;
      }
      String message = builder.append(new String(codePoints, 0, i)).append(intString)
              .append(ShortKeyDecoder.decode("", (short) (KeySource.key() ^ 0xfffffc2c))).toString();
      throw new IOException(message);
    }
  }
}
