package app.core;

/**
 * One segment of a {@link Buffer2}: a block of {@link #SIZE} bytes of which {@code pos..limit} are readable. Segments
 * of a buffer form a circular doubly linked list; unused ones go back to {@link ObjectPool}. A segment whose data
 * another segment also reads is shared and is not written in place.
 */
public final class PooledBuffer {
    public static final int SIZE = 8192;
    public static final int SHARE_MINIMUM = 1024;

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public PooledBuffer next;
    public PooledBuffer prev;

    public PooledBuffer() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public PooledBuffer(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** A new segment that reads the same data; both are then shared. */
    public PooledBuffer sharedCopy() {
        shared = true;
        return new PooledBuffer(data, pos, limit, true, false);
    }

    /** A new segment holding its own copy of the data. */
    public PooledBuffer unsharedCopy() {
        return new PooledBuffer(data.clone(), pos, limit, false, true);
    }

    /** The segment after this one in its buffer, or null if this is the last one. */
    public PooledBuffer nextSegment() {
        return next;
    }

    /** Removes this segment from its list and returns the one after it, or null if the list is then empty. */
    public PooledBuffer unlink() {
        PooledBuffer result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Inserts {@code segment} after this one and returns it. */
    public PooledBuffer replaceWith(PooledBuffer segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Splits this head of a list in two: the first {@code byteCount} bytes go to a new segment placed before this
     * one, which keeps the rest. Returns the new segment.
     */
    public PooledBuffer split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();
        PooledBuffer prefix;
        if (byteCount >= SHARE_MINIMUM) {
            prefix = sharedCopy();
        } else {
            prefix = ObjectPool.obtain();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        prev.replaceWith(prefix);
        return prefix;
    }

    /** Merges this tail segment into the one before it when their bytes fit there. */
    public void compact() {
        if (prev == this) throw new IllegalStateException();
        if (!prev.owner) return;
        int byteCount = limit - pos;
        int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > availableByteCount) return;
        writeTo(prev, byteCount);
        unlink();
        ObjectPool.recycle(this);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public void writeTo(PooledBuffer sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        if (sink.limit + byteCount > SIZE) {
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
