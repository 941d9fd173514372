package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A collection of bytes in memory, kept in a circular list of {@link Segment}s: bytes are read from the head
 * and written at the tail, and moving bytes between buffers moves whole segments where it can.
 */
public final class Buffer3 implements BufferSource, ByteSink4, Cloneable {
    public Segment head;
    public long size;

    public long size() {
        return size;
    }

    /** The number of bytes that a buffered sink emits to its sink: all of them. */
    public long byteCount() {
        return size;
    }

    @Override
    public Buffer3 buffer() {
        return this;
    }

    @Override
    public OutputStream outputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                writeByte((byte) b);
            }

            @Override
            public void write(byte[] data, int offset, int byteCount) {
                writeRange(data, offset, byteCount);
            }
        };
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return size > 0 ? readByte() & 0xff : -1;
            }

            @Override
            public int read(byte[] sink, int offset, int byteCount) {
                return Buffer3.this.read(sink, offset, byteCount);
            }

            @Override
            public int available() {
                return (int) Math.min(size, Integer.MAX_VALUE);
            }
        };
    }

    @Override
    public Buffer3 emitBuffered() {
        return this;
    }

    @Override
    public Buffer3 flushAll() {
        return this;
    }

    @Override
    public boolean isExhausted() {
        return size == 0;
    }

    /** Copies {@code byteCount} bytes starting at {@code offset} into {@code out}, leaving this unchanged. */
    public Buffer3 copyTo(Buffer3 out, long offset, long byteCount) {
        if (out == null) {
            throw new IllegalArgumentException();
        }
        ByteUtils.checkRange(size, offset, byteCount);
        if (byteCount == 0) {
            return this;
        }
        out.size += byteCount;
        Segment s = head;
        for (; offset >= (s.limit - s.pos); s = s.next) {
            offset -= (s.limit - s.pos);
        }
        for (; byteCount > 0; s = s.next) {
            Segment copy = new Segment(s);
            copy.pos += (int) offset;
            copy.limit = Math.min(copy.pos + (int) byteCount, copy.limit);
            if (out.head == null) {
                out.head = copy.next = copy.prev = copy;
            } else {
                out.head.prev.push(copy);
            }
            byteCount -= copy.limit - copy.pos;
            offset = 0;
        }
        return this;
    }

    /** The number of bytes in segments that are full and no longer written to. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0) {
            return 0;
        }
        Segment tail = head.prev;
        if (tail.limit < Segment.SIZE && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    @Override
    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("");
        }
        Segment segment = head;
        int pos = segment.pos;
        int limit = segment.limit;
        byte b = segment.data[pos++];
        size -= 1;
        if (pos == limit) {
            head = segment.pop();
            EntryPool.recycle(segment);
        } else {
            segment.pos = pos;
        }
        return b;
    }

    @Override
    public int readInt() {
        if (size < 4) {
            throw new IllegalStateException("" + size);
        }
        Segment segment = head;
        int pos = segment.pos;
        int limit = segment.limit;
        if (limit - pos < 4) {
            return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | (readByte() & 0xff);
        }
        byte[] data = segment.data;
        int i = (data[pos++] & 0xff) << 24 | (data[pos++] & 0xff) << 16 | (data[pos++] & 0xff) << 8 | (data[pos++] & 0xff);
        size -= 4;
        if (pos == limit) {
            head = segment.pop();
            EntryPool.recycle(segment);
        } else {
            segment.pos = pos;
        }
        return i;
    }

    @Override
    public ByteRange readByteString(long byteCount) throws EOFException {
        return new ByteRange(readByteArray(byteCount));
    }

    /** Removes all bytes and returns them. */
    public byte[] toByteArray() {
        try {
            return readByteArray(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public byte[] readByteArray(long byteCount) throws EOFException {
        ByteUtils.checkRange(size, 0, byteCount);
        if (byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("" + byteCount);
        }
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    private void readFully(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) {
                throw new EOFException();
            }
            offset += read;
        }
    }

    public int read(byte[] sink, int offset, int byteCount) {
        ByteUtils.checkRange(sink.length, offset, byteCount);
        Segment s = head;
        if (s == null) {
            return -1;
        }
        int toCopy = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        if (s.pos == s.limit) {
            head = s.pop();
            EntryPool.recycle(s);
        }
        return toCopy;
    }

    private String readUtf8(long byteCount) throws EOFException {
        return readString(byteCount, StandardCharsets.UTF_8);
    }

    private String readString(long byteCount, Charset charset) throws EOFException {
        ByteUtils.checkRange(size, 0, byteCount);
        if (charset == null) {
            throw new IllegalArgumentException("");
        }
        if (byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("" + byteCount);
        }
        if (byteCount == 0) {
            return "";
        }
        Segment s = head;
        if (s.pos + byteCount > s.limit) {
            return new String(readByteArray(byteCount), charset);
        }
        String result = new String(s.data, s.pos, (int) byteCount, charset);
        s.pos += (int) byteCount;
        size -= byteCount;
        if (s.pos == s.limit) {
            head = s.pop();
            EntryPool.recycle(s);
        }
        return result;
    }

    @Override
    public String readString() throws EOFException {
        long newline = indexOf((byte) '\n');
        if (newline == -1) {
            throw new EOFException();
        }
        if (newline > 0 && getByte(newline - 1) == '\r') {
            String line = readUtf8(newline - 1);
            skip(2);
            return line;
        }
        String line = readUtf8(newline);
        skip(1);
        return line;
    }

    private byte getByte(long pos) {
        ByteUtils.checkRange(size, pos, 1);
        for (Segment s = head; true; s = s.next) {
            int segmentByteCount = s.limit - s.pos;
            if (pos < segmentByteCount) {
                return s.data[s.pos + (int) pos];
            }
            pos -= segmentByteCount;
        }
    }

    private long indexOf(byte b) {
        Segment s = head;
        if (s == null) {
            return -1L;
        }
        long offset = 0L;
        do {
            int segmentByteCount = s.limit - s.pos;
            byte[] data = s.data;
            for (int pos = s.pos, limit = s.limit; pos < limit; pos++) {
                if (data[pos] == b) {
                    return offset + pos - s.pos;
                }
            }
            offset += segmentByteCount;
            s = s.next;
        } while (s != head);
        return -1L;
    }

    /** Discards all bytes. */
    public void clear() {
        try {
            skip(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            if (head == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            if (head.pos == head.limit) {
                Segment toRecycle = head;
                head = toRecycle.pop();
                EntryPool.recycle(toRecycle);
            }
        }
    }

    @Override
    public Buffer3 writeByteString(ByteRange byteString) {
        if (byteString == null) {
            throw new IllegalArgumentException("");
        }
        return writeBytes(byteString.data);
    }

    @Override
    public Buffer3 writeUtf8(String string) {
        if (string == null) {
            throw new IllegalArgumentException("");
        }
        byte[] data = string.getBytes(StandardCharsets.UTF_8);
        return writeRange(data, 0, data.length);
    }

    public Buffer3 writeString(String string) {
        return writeUtf8(string);
    }

    @Override
    public Buffer3 writeString(String string, Charset charset) {
        if (string == null) {
            throw new IllegalArgumentException("");
        }
        if (charset == null) {
            throw new IllegalArgumentException("");
        }
        byte[] data = string.getBytes(charset);
        return writeRange(data, 0, data.length);
    }

    @Override
    public Buffer3 writeBytes(byte[] source) {
        if (source == null) {
            throw new IllegalArgumentException("");
        }
        return writeRange(source, 0, source.length);
    }

    @Override
    public Buffer3 writeRange(byte[] source, int offset, int byteCount) {
        if (source == null) {
            throw new IllegalArgumentException("");
        }
        ByteUtils.checkRange(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer3 write(byte[] source, int offset, int byteCount) {
        return writeRange(source, offset, byteCount);
    }

    /** The same as {@link #writeRange}. */
    public Buffer3 writeSlice(byte[] source, int offset, int byteCount) {
        return writeRange(source, offset, byteCount);
    }

    @Override
    public long transferFrom(StreamSource2 source) throws IOException {
        if (source == null) {
            throw new IllegalArgumentException("");
        }
        long totalBytesRead = 0;
        for (long readCount; (readCount = source.read2(this, Segment.SIZE)) != -1; ) {
            totalBytesRead += readCount;
        }
        return totalBytesRead;
    }

    public long transferAllFrom(StreamSource2 source) throws IOException {
        return transferFrom(source);
    }

    @Override
    public Buffer3 writeFrom(StreamSource2 source, long byteCount) throws IOException {
        while (byteCount > 0) {
            long read = source.read2(this, byteCount);
            if (read == -1) {
                throw new EOFException();
            }
            byteCount -= read;
        }
        return this;
    }

    @Override
    public Buffer3 writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    public Buffer3 writeLength(int b) {
        return writeByte(b);
    }

    @Override
    public Buffer3 writeCodePoint(int b) {
        return writeByte(b);
    }

    @Override
    public Buffer3 writeShort(int s) {
        Segment tail = writableSegment(2);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) ((s >>> 8) & 0xff);
        data[limit++] = (byte) (s & 0xff);
        tail.limit = limit;
        size += 2;
        return this;
    }

    @Override
    public Buffer3 writeInt(int i) {
        Segment tail = writableSegment(4);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) ((i >>> 24) & 0xff);
        data[limit++] = (byte) ((i >>> 16) & 0xff);
        data[limit++] = (byte) ((i >>> 8) & 0xff);
        data[limit++] = (byte) (i & 0xff);
        tail.limit = limit;
        size += 4;
        return this;
    }

    @Override
    public Buffer3 writeIntLe(int i) {
        return writeInt(Integer.reverseBytes(i));
    }

    /** Writes a big-endian long. */
    @Override
    public Buffer3 writeLongHex(long v) {
        Segment tail = writableSegment(8);
        byte[] data = tail.data;
        int limit = tail.limit;
        for (int shift = 56; shift >= 0; shift -= 8) {
            data[limit++] = (byte) ((v >>> shift) & 0xff);
        }
        tail.limit = limit;
        size += 8;
        return this;
    }

    @Override
    public Buffer3 writeLongLe(long v) {
        return writeLongHex(Long.reverseBytes(v));
    }

    @Override
    public Buffer3 writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    /** Writes {@code v} as unsigned hexadecimal digits, without leading zeros. */
    @Override
    public Buffer3 writeHexLong(long v) {
        return writeUtf8(Long.toHexString(v));
    }

    /** Returns a tail segment with room for at least {@code minimumCapacity} bytes, adding one if needed. */
    public Segment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException();
        }
        if (head == null) {
            head = EntryPool.obtain();
            return head.next = head.prev = head;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(EntryPool.obtain());
        }
        return tail;
    }

    @Override
    public void write(Buffer3 source, long byteCount) {
        if (source == null) {
            throw new IllegalArgumentException("");
        }
        if (source == this) {
            throw new IllegalArgumentException("");
        }
        ByteUtils.checkRange(source.size, 0, byteCount);
        while (byteCount > 0) {
            if (byteCount < (source.head.limit - source.head.pos)) {
                Segment tail = head != null ? head.prev : null;
                if (tail != null && tail.owner
                        && (byteCount + tail.limit - (tail.shared ? 0 : tail.pos) <= Segment.SIZE)) {
                    source.head.writeTo(tail, (int) byteCount);
                    source.size -= byteCount;
                    size += byteCount;
                    return;
                } else {
                    source.head = source.head.split((int) byteCount);
                }
            }
            Segment segmentToMove = source.head;
            long movedByteCount = segmentToMove.limit - segmentToMove.pos;
            source.head = segmentToMove.pop();
            if (head == null) {
                head = segmentToMove;
                head.next = head.prev = head;
            } else {
                Segment tail = head.prev;
                tail = tail.push(segmentToMove);
                tail.compact();
            }
            source.size -= movedByteCount;
            size += movedByteCount;
            byteCount -= movedByteCount;
        }
    }

    @Override
    public long read(Buffer3 sink, long byteCount) {
        if (sink == null) {
            throw new IllegalArgumentException("");
        }
        if (byteCount < 0) {
            throw new IllegalArgumentException("" + byteCount);
        }
        if (size == 0) {
            return -1L;
        }
        if (byteCount > size) {
            byteCount = size;
        }
        sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public long read2(Buffer3 sink, long byteCount) {
        return read(sink, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    /** Returns a copy of this buffer; the copy shares segments with this one until either is written. */
    @Override
    public Buffer3 clone() {
        Buffer3 result = new Buffer3();
        if (size == 0) {
            return result;
        }
        result.head = new Segment(head);
        result.head.next = result.head.prev = result.head;
        for (Segment s = head.next; s != head; s = s.next) {
            result.head.prev.push(new Segment(s));
        }
        result.size = size;
        return result;
    }
}
