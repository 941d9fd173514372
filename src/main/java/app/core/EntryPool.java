package app.core;

/**
 * A pool of unused segments, kept as a singly-linked list.
 */
public final class EntryPool {
    /** The maximum number of bytes to pool. */
    public static final long MAX_POOL_BYTES = 64 * 1024;

    /** Head of the singly-linked list of pooled segments. */
    public static Segment head;

    /** Total bytes in this pool. */
    public static long poolBytes;

    public static Segment obtain() {
        synchronized (EntryPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                poolBytes -= 2048L;
                return result;
            }
        }
        return new Segment(); // Pool is empty.
    }

    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (EntryPool.class) {
            if (poolBytes + 2048L > MAX_POOL_BYTES) return; // Pool is full.
            poolBytes += 2048L;
            segment.next = head;
            segment.pos = segment.limit = 0;
            head = segment;
        }
    }
}
