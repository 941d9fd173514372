package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A growable queue of bytes in memory, held in {@link PooledBuffer} segments that move between buffers without
 * copying. Both a sink and a source: bytes written at the end are read from the front.
 */
public final class Buffer2 implements BufferedByteSink, BufferedSource3, Cloneable {
    private static final byte[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public PooledBuffer head;
    public long size;

    public Buffer2() {
    }

    public long size() {
        return size;
    }

    /** The number of bytes written so far and not yet read. */
    public long position() {
        return size;
    }

    @Override
    public Buffer2 buffer() {
        return this;
    }

    @Override
    public OutputStream outputStream() {
        return new OutputStreamAdapter(this);
    }

    public InputStream inputStream() {
        return new BufferInputStream2(this);
    }

    @Override
    public Buffer2 emitCompleteSegments() {
        return this;
    }

    @Override
    public Buffer2 emit() {
        return this;
    }

    public boolean exhausted() {
        return size == 0;
    }

    public void require(long byteCount) throws EOFException {
        if (size < byteCount) throw new EOFException();
    }

    public boolean request(long byteCount) {
        return size >= byteCount;
    }

    /** The number of bytes in segments that are full and so can be written on without being held back. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0) return 0;
        PooledBuffer tail = head.prev;
        if (tail.limit < PooledBuffer.SIZE && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    /** Copies {@code byteCount} bytes from {@code offset} in this buffer to the end of {@code out}. */
    public Buffer2 copyTo(Buffer2 out, long offset, long byteCount) {
        if (out == null) throw new IllegalArgumentException();
        ByteCounts.checkOffsetAndCount(size, offset, byteCount);
        if (byteCount == 0) return this;
        out.size += byteCount;
        PooledBuffer s = head;
        for (; offset >= (s.limit - s.pos); s = s.next) {
            offset -= (s.limit - s.pos);
        }
        for (; byteCount > 0; s = s.next) {
            PooledBuffer copy = s.sharedCopy();
            copy.pos += offset;
            copy.limit = (int) Math.min(copy.pos + byteCount, copy.limit);
            if (out.head == null) {
                out.head = copy.next = copy.prev = copy;
            } else {
                out.head.prev.replaceWith(copy);
            }
            byteCount -= copy.limit - copy.pos;
            offset = 0;
        }
        return this;
    }

    public Buffer2 copyTo(OutputStream out, long offset, long byteCount) throws IOException {
        ByteCounts.checkOffsetAndCount(size, offset, byteCount);
        if (byteCount == 0) return this;
        PooledBuffer s = head;
        for (; offset >= (s.limit - s.pos); s = s.next) {
            offset -= (s.limit - s.pos);
        }
        for (; byteCount > 0; s = s.next) {
            int pos = (int) (s.pos + offset);
            int toCopy = (int) Math.min(s.limit - pos, byteCount);
            out.write(s.data, pos, toCopy);
            byteCount -= toCopy;
            offset = 0;
        }
        return this;
    }

    public Buffer2 writeTo(OutputStream out) throws IOException {
        return writeTo(out, size);
    }

    public Buffer2 writeTo(OutputStream out, long byteCount) throws IOException {
        ByteCounts.checkOffsetAndCount(size, 0, byteCount);
        PooledBuffer s = head;
        while (byteCount > 0) {
            int toCopy = (int) Math.min(byteCount, s.limit - s.pos);
            out.write(s.data, s.pos, toCopy);
            s.pos += toCopy;
            size -= toCopy;
            byteCount -= toCopy;
            if (s.pos == s.limit) {
                PooledBuffer toRecycle = s;
                head = s = toRecycle.unlink();
                ObjectPool.recycle(toRecycle);
            }
        }
        return this;
    }

    public Buffer2 readFrom(InputStream in) throws IOException {
        while (true) {
            PooledBuffer tail = writableSegment(1);
            int maxToCopy = PooledBuffer.SIZE - tail.limit;
            int bytesRead = in.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) return this;
            tail.limit += bytesRead;
            size += bytesRead;
        }
    }

    public byte readByte() {
        if (size == 0) throw new IllegalStateException();
        PooledBuffer segment = head;
        int pos = segment.pos;
        int limit = segment.limit;
        byte b = segment.data[pos++];
        size -= 1;
        if (pos == limit) {
            head = segment.unlink();
            ObjectPool.recycle(segment);
        } else {
            segment.pos = pos;
        }
        return b;
    }

    public byte getByte(long pos) {
        ByteCounts.checkOffsetAndCount(size, pos, 1);
        for (PooledBuffer s = head; true; s = s.next) {
            int segmentByteCount = s.limit - s.pos;
            if (pos < segmentByteCount) return s.data[s.pos + (int) pos];
            pos -= segmentByteCount;
        }
    }

    public short readShort() {
        if (size < 2) throw new IllegalStateException(String.valueOf(size));
        int s = (readByte() & 0xff) << 8 | (readByte() & 0xff);
        return (short) s;
    }

    public short readShortLe() {
        return Short.reverseBytes(readShort());
    }

    public int readInt() {
        if (size < 4) throw new IllegalStateException(String.valueOf(size));
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | (readByte() & 0xff);
    }

    public int readIntLe() {
        return Integer.reverseBytes(readInt());
    }

    public long readLong() {
        if (size < 8) throw new IllegalStateException(String.valueOf(size));
        return (readInt() & 0xffffffffL) << 32 | (readInt() & 0xffffffffL);
    }

    public long readLongLe() {
        return Long.reverseBytes(readLong());
    }

    public ByteString3 readByteString() {
        return new ByteString3(readByteArray());
    }

    public ByteString3 readByteString(long byteCount) throws EOFException {
        return new ByteString3(readByteArray(byteCount));
    }

    public ByteString3 snapshot() {
        return new ByteString3(clone().readByteArray());
    }

    public String readUtf8() {
        try {
            return readString(size, StandardCharsets.UTF_8);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public String readUtf8(long byteCount) throws EOFException {
        return readString(byteCount, StandardCharsets.UTF_8);
    }

    public String readString(Charset charset) {
        try {
            return readString(size, charset);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public String readString(long byteCount, Charset charset) throws EOFException {
        if (charset == null) throw new IllegalArgumentException();
        return new String(readByteArray(byteCount), charset);
    }

    /** Reads one line ended by "\n" or "\r\n"; null when the buffer is empty. */
    public String readUtf8Line() throws EOFException {
        long newline = indexOf((byte) '\n');
        if (newline != -1) return readUtf8Line(newline);
        if (size != 0) return readUtf8(size);
        return null;
    }

    String readUtf8Line(long newline) throws EOFException {
        if (newline > 0 && getByte(newline - 1) == '\r') {
            String result = readUtf8(newline - 1);
            skip(2);
            return result;
        }
        String result = readUtf8(newline);
        skip(1);
        return result;
    }

    public byte[] readByteArray() {
        try {
            return readByteArray(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public byte[] toBytes() {
        return readByteArray();
    }

    public byte[] readByteArray(long byteCount) throws EOFException {
        ByteCounts.checkOffsetAndCount(size, 0, byteCount);
        if (byteCount > Integer.MAX_VALUE) throw new IllegalArgumentException(String.valueOf(byteCount));
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    public int read(byte[] sink) {
        return read(sink, 0, sink.length);
    }

    public void readFully(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) throw new EOFException();
            offset += read;
        }
    }

    public int read(byte[] sink, int offset, int byteCount) {
        ByteCounts.checkOffsetAndCount(sink.length, offset, byteCount);
        PooledBuffer s = head;
        if (s == null) return -1;
        int toCopy = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        if (s.pos == s.limit) {
            head = s.unlink();
            ObjectPool.recycle(s);
        }
        return toCopy;
    }

    public void readFully(Buffer2 sink, long byteCount) throws EOFException {
        if (size < byteCount) {
            sink.write(this, size);
            throw new EOFException();
        }
        sink.write(this, byteCount);
    }

    public long readAll(ByteSink sink) throws IOException {
        long byteCount = size;
        if (byteCount > 0) sink.write(this, byteCount);
        return byteCount;
    }

    /** Discards all bytes in this buffer. */
    public void clear() {
        try {
            skip(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            if (head == null) throw new EOFException();
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            if (head.pos == head.limit) {
                PooledBuffer toRecycle = head;
                head = toRecycle.unlink();
                ObjectPool.recycle(toRecycle);
            }
        }
    }

    public long indexOf(byte b) {
        return indexOf(b, 0, Long.MAX_VALUE);
    }

    public long indexOf(byte b, long fromIndex) {
        return indexOf(b, fromIndex, Long.MAX_VALUE);
    }

    public long indexOf(byte b, long fromIndex, long toIndex) {
        if (fromIndex < 0 || toIndex < fromIndex) throw new IllegalArgumentException();
        if (toIndex > size) toIndex = size;
        long offset = 0;
        for (PooledBuffer s = head; s != null && offset < toIndex; s = s.next) {
            int count = s.limit - s.pos;
            if (offset + count > fromIndex) {
                int start = (int) (s.pos + Math.max(0, fromIndex - offset));
                int end = (int) Math.min(s.limit, s.pos + toIndex - offset);
                for (int pos = start; pos < end; pos++) {
                    if (s.data[pos] == b) return offset + pos - s.pos;
                }
            }
            offset += count;
            if (s.next == head) break;
        }
        return -1L;
    }

    /** The index of the first byte of this buffer that is one of the bytes of {@code targetBytes}, or -1. */
    public long indexOfElement(ByteString3 targetBytes) {
        return indexOfElement(targetBytes, 0);
    }

    public long indexOfElement(ByteString3 targetBytes, long fromIndex) {
        if (fromIndex < 0) throw new IllegalArgumentException();
        for (long i = fromIndex; i < size; i++) {
            byte b = getByte(i);
            for (int j = 0, n = targetBytes.size(); j < n; j++) {
                if (targetBytes.getByte(j) == b) return i;
            }
        }
        return -1L;
    }

    /** Moves {@code byteCount} bytes from the front of {@code source} to the end of this buffer. */
    public Buffer2 copyFrom(Buffer2 source, long byteCount) {
        write(source, byteCount);
        return this;
    }

    @Override
    public Buffer2 write(ByteString3 byteString) {
        if (byteString == null) throw new IllegalArgumentException();
        byteString.write(this);
        return this;
    }

    public Buffer2 writeByteString(ByteString3 byteString) {
        return write(byteString);
    }

    @Override
    public Buffer2 writeUtf8(String string) {
        return writeUtf8(string, 0, string.length());
    }

    public Buffer2 writeString(String string) {
        return writeUtf8(string);
    }

    public Buffer2 writeString(String string, int beginIndex, int endIndex) {
        return writeUtf8(string, beginIndex, endIndex);
    }

    @Override
    public Buffer2 writeUtf8(String string, int beginIndex, int endIndex) {
        if (string == null) throw new IllegalArgumentException();
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > string.length()) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex + " length=" + string.length());
        }
        for (int i = beginIndex; i < endIndex; ) {
            int c = string.charAt(i);
            if (c < 0x80) {
                PooledBuffer tail = writableSegment(1);
                byte[] data = tail.data;
                int segmentOffset = tail.limit - i;
                int runLimit = Math.min(endIndex, PooledBuffer.SIZE - segmentOffset);
                data[segmentOffset + i++] = (byte) c;
                while (i < runLimit) {
                    c = string.charAt(i);
                    if (c >= 0x80) break;
                    data[segmentOffset + i++] = (byte) c;
                }
                int runSize = i + segmentOffset - tail.limit;
                tail.limit += runSize;
                size += runSize;
            } else if (c < 0x800) {
                writeByte(c >> 6 | 0xc0);
                writeByte(c & 0x3f | 0x80);
                i++;
            } else if (c < 0xd800 || c > 0xdfff) {
                writeByte(c >> 12 | 0xe0);
                writeByte(c >> 6 & 0x3f | 0x80);
                writeByte(c & 0x3f | 0x80);
                i++;
            } else {
                int low = i + 1 < endIndex ? string.charAt(i + 1) : 0;
                if (c > 0xdbff || low < 0xdc00 || low > 0xdfff) {
                    writeByte('?');
                    i++;
                    continue;
                }
                int codePoint = 0x010000 + ((c & ~0xd800) << 10 | low & ~0xdc00);
                writeByte(codePoint >> 18 | 0xf0);
                writeByte(codePoint >> 12 & 0x3f | 0x80);
                writeByte(codePoint >> 6 & 0x3f | 0x80);
                writeByte(codePoint & 0x3f | 0x80);
                i += 2;
            }
        }
        return this;
    }

    @Override
    public Buffer2 writeUtf8CodePoint(int codePoint) {
        if (codePoint < 0x80) {
            writeByte(codePoint);
        } else if (codePoint < 0x800) {
            writeByte(codePoint >> 6 | 0xc0);
            writeByte(codePoint & 0x3f | 0x80);
        } else if (codePoint < 0x10000) {
            if (codePoint >= 0xd800 && codePoint <= 0xdfff) {
                writeByte('?');
            } else {
                writeByte(codePoint >> 12 | 0xe0);
                writeByte(codePoint >> 6 & 0x3f | 0x80);
                writeByte(codePoint & 0x3f | 0x80);
            }
        } else if (codePoint <= 0x10ffff) {
            writeByte(codePoint >> 18 | 0xf0);
            writeByte(codePoint >> 12 & 0x3f | 0x80);
            writeByte(codePoint >> 6 & 0x3f | 0x80);
            writeByte(codePoint & 0x3f | 0x80);
        } else {
            throw new IllegalArgumentException(String.valueOf(Integer.toHexString(codePoint)));
        }
        return this;
    }

    @Override
    public Buffer2 writeString(String string, Charset charset) {
        return writeString(string, 0, string.length(), charset);
    }

    @Override
    public Buffer2 writeString(String string, int beginIndex, int endIndex, Charset charset) {
        if (string == null) throw new IllegalArgumentException();
        if (charset == null) throw new IllegalArgumentException();
        if (charset.equals(StandardCharsets.UTF_8)) return writeUtf8(string, beginIndex, endIndex);
        byte[] data = string.substring(beginIndex, endIndex).getBytes(charset);
        return write(data, 0, data.length);
    }

    @Override
    public Buffer2 write(byte[] source) {
        if (source == null) throw new IllegalArgumentException();
        return write(source, 0, source.length);
    }

    public Buffer2 writeBytes(byte[] source, int offset, int byteCount) {
        return write(source, offset, byteCount);
    }

    @Override
    public Buffer2 write(byte[] source, int offset, int byteCount) {
        if (source == null) throw new IllegalArgumentException();
        ByteCounts.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            PooledBuffer tail = writableSegment(1);
            int toCopy = Math.min(limit - offset, PooledBuffer.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    @Override
    public int write(ByteBuffer source) {
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            PooledBuffer tail = writableSegment(1);
            int toCopy = Math.min(remaining, PooledBuffer.SIZE - tail.limit);
            source.get(tail.data, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public long writeAll(Source2 source) throws IOException {
        if (source == null) throw new IllegalArgumentException();
        long totalBytesRead = 0;
        for (long readCount; (readCount = source.read(this, PooledBuffer.SIZE)) != -1; ) {
            totalBytesRead += readCount;
        }
        return totalBytesRead;
    }

    @Override
    public Buffer2 write(Source2 source, long byteCount) throws IOException {
        while (byteCount > 0) {
            long read = source.read(this, byteCount);
            if (read == -1) throw new EOFException();
            byteCount -= read;
        }
        return this;
    }

    @Override
    public Buffer2 writeByte(int b) {
        PooledBuffer tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    /** Writes one byte holding a length that follows it. */
    public Buffer2 writeLength(int length) {
        return writeByte(length);
    }

    @Override
    public Buffer2 writeShort(int s) {
        writeByte((s >>> 8) & 0xff);
        return writeByte(s & 0xff);
    }

    @Override
    public Buffer2 writeShortLe(int s) {
        return writeShort(Short.reverseBytes((short) s));
    }

    @Override
    public Buffer2 writeInt(int i) {
        writeByte((i >>> 24) & 0xff);
        writeByte((i >>> 16) & 0xff);
        writeByte((i >>> 8) & 0xff);
        return writeByte(i & 0xff);
    }

    @Override
    public Buffer2 writeIntLe(int i) {
        return writeInt(Integer.reverseBytes(i));
    }

    @Override
    public Buffer2 writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    @Override
    public Buffer2 writeLongLe(long v) {
        return writeLong(Long.reverseBytes(v));
    }

    @Override
    public Buffer2 writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    @Override
    public Buffer2 writeHexadecimalUnsignedLong(long v) {
        if (v == 0) return writeByte('0');
        int width = (Long.SIZE - Long.numberOfLeadingZeros(v) + 3) / 4;
        for (int shift = (width - 1) * 4; shift >= 0; shift -= 4) {
            writeByte(DIGITS[(int) ((v >>> shift) & 0xf)]);
        }
        return this;
    }

    /** The tail segment, with room for at least {@code minimumCapacity} bytes; a new one if the tail is full. */
    public PooledBuffer writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > PooledBuffer.SIZE) throw new IllegalArgumentException();
        if (head == null) {
            head = ObjectPool.obtain();
            return head.next = head.prev = head;
        }
        PooledBuffer tail = head.prev;
        if (tail.limit + minimumCapacity > PooledBuffer.SIZE || !tail.owner) {
            tail = tail.replaceWith(ObjectPool.obtain());
        }
        return tail;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        if (source == null) throw new IllegalArgumentException();
        if (source == this) throw new IllegalArgumentException();
        ByteCounts.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            if (byteCount < (source.head.limit - source.head.pos)) {
                PooledBuffer tail = head != null ? head.prev : null;
                if (tail != null && tail.owner
                        && (byteCount + tail.limit - (tail.shared ? 0 : tail.pos) <= PooledBuffer.SIZE)) {
                    source.head.writeTo(tail, (int) byteCount);
                    source.size -= byteCount;
                    size += byteCount;
                    return;
                } else {
                    source.head = source.head.split((int) byteCount);
                }
            }
            PooledBuffer segmentToMove = source.head;
            long movedByteCount = segmentToMove.limit - segmentToMove.pos;
            source.head = segmentToMove.unlink();
            if (head == null) {
                head = segmentToMove;
                head.next = head.prev = head;
            } else {
                PooledBuffer tail = head.prev;
                tail = tail.replaceWith(segmentToMove);
                tail.compact();
            }
            source.size -= movedByteCount;
            size += movedByteCount;
            byteCount -= movedByteCount;
        }
    }

    public void writeAll(Buffer2 source) {
        write(source, source.size);
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        if (sink == null) throw new IllegalArgumentException();
        if (byteCount < 0) throw new IllegalArgumentException(String.valueOf(byteCount));
        if (size == 0) return -1L;
        if (byteCount > size) byteCount = size;
        sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public Timeout2 timeout() {
        return Timeout2.NOOP;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Buffer2)) return false;
        Buffer2 that = (Buffer2) o;
        if (size != that.size) return false;
        for (long i = 0; i < size; i++) {
            if (getByte(i) != that.getByte(i)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (long i = 0; i < size; i++) {
            result = 31 * result + getByte(i);
        }
        return result;
    }

    @Override
    public String toString() {
        return snapshot().toString();
    }

    @Override
    public Buffer2 clone() {
        Buffer2 result = new Buffer2();
        if (size == 0) return result;
        result.head = head.sharedCopy();
        result.head.next = result.head.prev = result.head;
        for (PooledBuffer s = head.next; s != head; s = s.next) {
            result.head.prev.replaceWith(s.sharedCopy());
        }
        result.size = size;
        return result;
    }
}
