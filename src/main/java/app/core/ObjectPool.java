/*
 * Keeps a global free list of PooledBuffer segments under the class lock, counting 8192 bytes per
 * segment against a 65536-byte cap, so at most 8 segments are pooled. obtain pops the head or
 * allocates a new buffer, and recycle resets a segment and pushes it back.
 */
package app.core;

import javax.annotation.Nullable;

public final class ObjectPool {
  public static final long maxPoolBytes = 65536;

  @Nullable
  public static PooledBuffer head;
  public static long poolSize;

  public static PooledBuffer obtain() {
    synchronized (ObjectPool.class) {
      if (head != null) {
        PooledBuffer result = head;
        head = result.next;
        result.next = null;
        poolSize -= 8192;
        return result;
      }
    }
    return new PooledBuffer();
  }

  public static void recycle(PooledBuffer segment) {
    // Only unlinked segments may be recycled.
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    // Shared segments are never pooled.
    if (segment.shared) return; // This segment cannot be recycled.

    synchronized (ObjectPool.class) {
      if (poolSize + 8192 > maxPoolBytes) return; // Pool is full.
      poolSize += 8192;
      segment.next = head;
      segment.pos = 0;
      segment.limit = 0;
      head = segment;
    }
  }
}
