package app.core;

/**
 * A run of bytes in a {@link Buffer3}: segments of a buffer form a circular doubly-linked list; pooled ones
 * (see {@link EntryPool}) a singly-linked one. Bytes {@code data[pos..limit)} are readable.
 */
public final class Segment {
    /** The size of every segment, in bytes. */
    public static final int SIZE = 2048;

    public final byte[] data;
    public int pos;
    public int limit;
    /** True when other segments or byte strings use the same byte array. */
    public boolean shared;
    /** True when this segment owns the byte array and may append to it. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(Segment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        shareFrom.shared = true;
    }

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    /** Removes this segment from its list and returns its successor, or null if the list is now empty. */
    public Segment pop() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Inserts {@code segment} after this one and returns it. */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Splits this segment in two: the first {@code byteCount} readable bytes go to a new segment placed before
     * this one, the rest stay here. Returns the new segment.
     */
    public Segment split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) {
            throw new IllegalArgumentException();
        }
        Segment prefix = new Segment(this);
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        prev.push(prefix);
        return prefix;
    }

    /** Joins this segment into its predecessor when the bytes fit there. */
    public void compact() {
        if (prev == this) {
            throw new IllegalStateException();
        }
        if (!prev.owner) {
            return;
        }
        int byteCount = limit - pos;
        int available = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > available) {
            return;
        }
        writeTo(prev, byteCount);
        pop();
        EntryPool.recycle(this);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        }
        if (sink.limit + byteCount > SIZE) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            if (sink.limit + byteCount - sink.pos > SIZE) {
                throw new IllegalArgumentException();
            }
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
