/*
 * Adapts a RealBufferedSink to java.io.OutputStream. Each write goes into the sink's buffer and is
 * then pushed on with flushAll, so the adapter keeps nothing buffered between calls. Once the sink
 * reports it is closed, both write methods throw IOException with a built message, while flush
 * does nothing. close and toString delegate to the target.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class GuardedOutputStream extends OutputStream {
    public final RealBufferedSink target;

    public GuardedOutputStream(RealBufferedSink target) {
        this.target = target;
    }

    @Override
    public void write(int b) throws IOException {
        String msg;
        if (!RealBufferedSink.isClosed(this.target)) {
            // The cast keeps only the low 8 bits, as OutputStream.write(int) requires; for
            // example, 0x1FF writes 0xFF.
            this.target.buffer.writeCodePoint((byte) b);
            // Pushes the byte on at once rather than leaving it in the buffer.
            this.target.flushAll();
        } else {
            // The closed-sink message is built from three copies of a key plus the index, added to
            // each mapped code point.
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x737c);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                chars[length] = mapper.encode(key + key + key + length + mapper.decode(codePoint));
                length++;
            }
            msg = new String(chars, 0, length);
            throw new IOException(msg);
        }
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        String msg;
        if (!RealBufferedSink.isClosed(this.target)) {
            // Copies length bytes starting at offset in one call, then flushes, just like the
            // single-byte path.
            this.target.buffer.writeSlice(data, offset, length);
            this.target.flushAll();
        } else {
            // This message uses a key and a shift read from KeySource: each mapped code point
            // gains the key and the index and loses the shift.
            short key = (short) (KeySource.key() ^ 0xffffd71d);
            short shift = (short) (KeySource.key() ^ 0xffffcc5d);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int decodedLength = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                chars[decodedLength] = mapper.encode(key + decodedLength + mapper.decode(codePoint) - shift);
                decodedLength++;
            }
            msg = new String(chars, 0, decodedLength);
            throw new IOException(msg);
        }
    }

    @Override
    public void flush() throws IOException {
        // On a closed target, flush returns quietly, unlike write, which throws.
        if (!RealBufferedSink.isClosed(this.target)) {
            this.target.flush();
        }

    }

    @Override
    public void close() throws IOException {
        // Delegates without the closed check, so repeated closes are handled by the target.
        this.target.close();
    }

    @Override
    public String toString() {
        // The target's string followed by a built suffix.
        return this.target + ReflectionUtil.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x000041EA));
    }
}
