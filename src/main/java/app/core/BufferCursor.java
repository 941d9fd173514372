/*
 * Keeps a movable window onto a buffer made of linked pooled segments, and can grow or shrink that
 * buffer. The fields data, start, end, head and offset always describe one window together, and
 * every method resets or sets all of them at once. seek finds the segment that holds an absolute
 * offset and exposes its bytes from that point to the segment's limit. next steps through the
 * buffer one segment at a time. In read-write mode, resizeBuffer and expandBuffer change
 * buffer.size and leave the window on the first added byte, and close detaches the cursor.
 */
package app.core;

import java.io.Closeable;

public final class BufferCursor implements Closeable {
    /**
     * Array of the current segment; bytes from start (inclusive) to end (exclusive) are in the
     * window, and the byte at start sits at the absolute position offset. It is null, with start
     * and end at -1, whenever no segment is selected.
     */
    public byte[] data;
    public int end = -1;
    public PooledBuffer head;
    public Buffer2 buffer;

    /**
     * When true, seek swaps a shared segment for an unshared copy before exposing its array, and
     * resizeBuffer and expandBuffer are allowed; when false, both of those throw
     * IllegalStateException.
     */
    public boolean readWrite;
    /**
     * -1 means before the first byte and buffer.size means past the last; neither position has a
     * window.
     */
    public long offset = -1;
    public int start = -1;

    /**
     * Adds the window length to the current offset, which lands on the first byte of the following
     * segment. For example, offset 100 with start 20 and end 120 calls seek(200). From the
     * unpositioned -1 it seeks to 0. At the end position it throws instead.
     */
    public final int next() {
        if (offset != buffer.size) {
            long current = this.offset;
            if (current == -1) {
                return seek(0L);
            }
            return seek(current + (long) (this.end - this.start));
        }
        throw new IllegalStateException();
    }



    public final int seek(long offset) {
        long offset2 = offset;

        // Accepted targets run from -1 to size inclusive; anything else throws an
        // ArrayIndexOutOfBoundsException built from the offset and the size.
        if (offset2 < -1 || offset2 > this.buffer.size) {
            Object[] args = {Long.valueOf(offset2), Long.valueOf(this.buffer.size)};
            short key = (short) (SeedState.getSeed() ^ 0xffffa91b);
            int[] buffer2 = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharCodec codec = CharCodec.of(codePoint);
                buffer2[i] = codec.encode(key + key + key + i + codec.decode(codePoint));
                i++;
            }
            throw new ArrayIndexOutOfBoundsException(String.format(new String(buffer2, 0, i), args));
        } else if (offset2 == -1 || offset2 == this.buffer.size) {
            this.head = null;
            this.offset = offset2;
            this.data = null;
            this.start = -1;
            this.end = -1;
            return -1;
        } else {
            long min = 0;
            long max = this.buffer.size;
            PooledBuffer head2 = this.buffer.head;
            PooledBuffer head3 = this.buffer.head;
            // If a segment is already selected, its starting offset splits the search range, and
            // the walk begins from it instead of from an end of the buffer. For example, offset
            // 5000, start 600 and pos 100 give a segment start of 4500.
            PooledBuffer pooledBuffer2 = this.head;
            if (pooledBuffer2 != null) {
                long offsetCandidate = this.offset - ((long) (this.start - pooledBuffer2.pos));
                if (offsetCandidate <= offset2) {
                    head2 = this.head;
                    min = offsetCandidate;
                } else {
                    head3 = this.head;
                    max = offsetCandidate;
                }
            }
            // Walk from whichever known position is closer to the target.
            if (max - offset2 > offset2 - min) {
                // Forward walk: adds each segment's length to min until the target falls inside
                // the segment, so min ends as the absolute start of head2.
                while (true) {
                    long segmentSize = (long) (head2.limit - head2.pos);
                    if (offset2 < min + segmentSize) {
                        break;
                    }
                    min += segmentSize;
                    head2 = head2.next;
                }
            } else {
                // Backward walk: prev from the buffer's head wraps to the last segment, so
                // starting from max equal to size works. The loop stops once a segment starts at
                // or before the target.
                while (max > offset2) {
                    head3 = head3.prev;
                    max -= (long) (head3.limit - head3.pos);
                }
                min = max;
                head2 = head3;
            }
            // Read-only cursors and unshared segments are used in place. The return value is the
            // number of bytes from the target to the segment's limit.
            if (!this.readWrite || !head2.shared) {
                this.head = head2;
                this.offset = offset2;
                this.data = head2.data;
                this.start = head2.pos + ((int) (offset2 - min));
                this.end = head2.limit;
                return this.end - this.start;
            }
            // A shared segment is replaced in the list by an unshared copy, so writes through data
            // stay in this buffer. If the replaced segment was the buffer's head, the head
            // reference moves to the copy.
            PooledBuffer unsharedHead = head2.unsharedCopy();
            if (this.buffer.head == head2) {
                this.buffer.head = unsharedHead;
            }
            PooledBuffer segment = head2.replaceWith(unsharedHead);
            segment.prev.unlink();
            this.head = segment;
            this.offset = offset2;
            this.data = segment.data;
            this.start = segment.pos + ((int) (offset2 - min));
            this.end = segment.limit;
            return this.end - this.start;
        }
    }

    /**
     * Returns the old size. Shrinking takes bytes off the tail: whole tail segments are recycled
     * and a partial one is trimmed. For example, shrinking by 700 with a 500-byte tail recycles
     * it, then cuts 200 from the new tail's limit. Growing leaves the window on the first added
     * byte.
     */
    public final long resizeBuffer(long newSize) {
        long adjustment;
        Buffer2 buffer2 = this.buffer;
        // A closed cursor has a null buffer, so this throws IllegalStateException; a cursor that
        // is not read-write also throws at the final else.
        if (buffer2 == null) {
            String s = CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0xffffaa6f));
            throw new IllegalStateException(s);
        } else if (this.readWrite) {
            long oldSize = buffer2.size;
            if (newSize <= oldSize) {
                if (newSize >= 0) {
                    for (long bytesToShrink = oldSize - newSize; bytesToShrink > 0; bytesToShrink -= adjustment) {
                        // The head's prev is the last segment of the list.
                        PooledBuffer tail = this.buffer.head.prev;
                        int tailSize = tail.limit - tail.pos;
                        adjustment = (long) tailSize;
                        if (adjustment <= bytesToShrink) {
                            this.buffer.head = tail.unlink();
                            ObjectPool.recycle(tail);
                        } else {
                            tail.limit -= (int) bytesToShrink;
                            break;
                        }
                    }
                    // After a shrink, or when newSize equals oldSize, the cursor is left at the
                    // end position with no window.
                    this.head = null;
                    this.offset = newSize;
                    this.data = null;
                    this.start = -1;
                    this.end = -1;
                } else {
                    // A negative size throws IllegalArgumentException with the requested size
                    // appended.
                    StringBuilder sb = new StringBuilder();
                    short key = (short) (RandomSource.nextInt2() ^ 28158);
                    short key2 = (short) (RandomSource.nextInt2() ^ 10594);
                    int[] codePoints = new int["".length()];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int index = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.next();
                        CharCodec charCodec = CharCodec.of(codePoint);
                        codePoints[index] = charCodec.encode(key + index + charCodec.decode(codePoint) + key2);
                        index++;
                    }
                    throw new IllegalArgumentException(sb.append(new String(codePoints, 0, index)).append(newSize).toString());
                }
            } else if (newSize > oldSize) {
                long bytesToExpand = newSize - oldSize;

                boolean first = true;
                while (bytesToExpand > 0) {
                    PooledBuffer segment = this.buffer.writableSegment(1);
                    // Each pass fills the writable tail segment up to the 8192-byte segment
                    // capacity. For example, 2000 bytes to add with a limit of 1808 gives
                    // min(2000, 6384) = 2000, done in one pass.
                    int adjustedSize = (int) Math.min(bytesToExpand, (long) (8192 - segment.limit));
                    segment.limit += adjustedSize;
                    bytesToExpand -= (long) adjustedSize;
                    // Only the first segment extended sets the window, so it starts at oldSize,
                    // the first new byte.
                    if (first) {
                        PooledBuffer tail = segment;
                        this.head = segment;
                        this.offset = oldSize;
                        this.data = tail.data;
                        this.start = tail.limit - adjustedSize;
                        this.end = tail.limit;
                        first = false;
                    }
                }
            }
            // The size is set once the segment limits match it.
            this.buffer.size = newSize;
            return oldSize;
        } else {
            String s = Utils2.decodeOffset("", (short) (SecureRandomSource.getSeedInt() ^ 32567));
            throw new IllegalStateException(s);
        }
    }

    /**
     * Claims at least minByteCount writable bytes (1 to 8192) and returns how many were added,
     * which can be more. writableSegment supplies a segment with room, and all of its capacity up
     * to 8192 is claimed. For example, a segment limit of 3000 adds 5192 bytes, with the window
     * from 3000 to 8192 at offset oldSize.
     */
    public final long expandBuffer(int minByteCount) {
        if (minByteCount > 0) {
            if (minByteCount <= 8192) {
                Buffer2 buffer2 = this.buffer;
                if (buffer2 == null) {
                    short key = (short) (RandomSource.nextInt2() ^ 3909);
                    int[] codePoints = new int["".length()];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int index = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.next();
                        CharCodec charCodec = CharCodec.of(codePoint);
                        codePoints[index] = charCodec.encode(charCodec.decode(codePoint) - (key + key + key + index));
                        index++;
                    }
                    String str = new String(codePoints, 0, index);
                    throw new IllegalStateException(str);
                } else if (this.readWrite) {
                    long oldSize = buffer2.size;
                    PooledBuffer writableSegment = this.buffer.writableSegment(minByteCount);
                    int nextSize = 8192 - writableSegment.limit;
                    writableSegment.limit = 8192;
                    long size = (long) nextSize;
                    this.buffer.size = oldSize + size;
                    this.head = writableSegment;
                    this.offset = oldSize;
                    this.data = writableSegment.data;
                    this.start = 8192 - nextSize;
                    this.end = 8192;
                    return size;
                } else {
                    String s = TextTools.decodeStringPair("", (short) (RandomSource.nextInt2() ^ 7597), (short) (RandomSource.nextInt2() ^ 9274));
                    throw new IllegalStateException(s);
                }
            } else {
                // A count above the 8192-byte segment capacity throws IllegalArgumentException
                // with the count appended.
                StringBuilder sb = new StringBuilder();
                short key2 = (short) (KeySource.key() ^ 0xffffe84d);
                int[] codePoints2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int index2 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec charCodec2 = CharCodec.of(codePoint2);
                    int decode = charCodec2.decode(codePoint2);
                    short[] table = DecodeTable.table;
                    codePoints2[index2] = charCodec2.encode(decode - (table[index2 % table.length] ^ (key2 + index2)));
                    index2++;
                }
                throw new IllegalArgumentException(sb.append(new String(codePoints2, 0, index2)).append(minByteCount).toString());
            }
        } else {
            // A zero or negative count also throws IllegalArgumentException with the count
            // appended.
            StringBuilder sb2 = new StringBuilder();
            short key3 = (short) (SeedState.getSeed() ^ 0xffffa393);
            short key4 = (short) (SeedState.getSeed() ^ 0xffffb4b3);
            int[] codePoints3 = new int["".length()];
            CodePointIterator codePointIterator3 = new CodePointIterator("");
            int index3 = 0;
            while (codePointIterator3.hasNext()) {
                int codePoint3 = codePointIterator3.next();
                CharCodec charCodec3 = CharCodec.of(codePoint3);
                codePoints3[index3] = charCodec3.encode((charCodec3.decode(codePoint3) - (key3 + index3)) + key4);
                index3++;
            }
            throw new IllegalArgumentException(sb2.append(new String(codePoints3, 0, index3)).append(minByteCount).toString());
        }
    }

    @Override
    public void close() {
        if (this.buffer != null) {
            this.buffer = null;
            this.head = null;
            this.offset = -1;
            this.data = null;
            this.start = -1;
            this.end = -1;
            return;
        }
        short key2 = (short) (SecureRandomSource.getSeedInt() ^ 4963);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.of(codePoint);
            codePoints[index] = charCodec.encode(key2 + key2 + index + charCodec.decode(codePoint));
            index++;
        }
        throw new IllegalStateException(new String(codePoints, 0, index));
    }
}
