/*
 * Adapts a BufferingSource to java.io.InputStream: reads are served from the source's buffer,
 * which is refilled from upstream in steps of up to 8192 bytes only when empty. Each read and
 * available call first checks the source's closed flag and throws an IOException once it is set,
 * and close delegates to the source.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class SourceInputStream extends InputStream {
    public final BufferingSource source;

    public SourceInputStream(BufferingSource source) {
        super();
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        if (!source.closed) {
            // Refills only an empty buffer; -1 from upstream signals end of stream and is passed
            // on as -1.
            if (source.buffer.size == 0L && source.upstream.read(source.buffer, 8192L) == -1L) {
                return -1;
            }
            // Masked with 0xff so bytes 128 to 255 come back positive, e.g. byte -1 returns 255,
            // keeping -1 free for end of stream.
            return source.buffer.readByte() & 0xff;
        }
        // After close, the exception message is built from a string literal transformed code point
        // by code point.
        short key = (short) (KeySource.key() ^ 0xffffbcde);
        short step = (short) (KeySource.key() ^ 0xffff9232);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int count = 0;
        while (it.hasNextCodePoint()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.decode(cp);
            short[] table = DecodeTable.table;
            chars[count] = codec.encode((table[count % table.length] ^ key + key + count * step) + value);
            count++;
        }
        String message = new String(chars, 0, count);
        throw new IOException(message);
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) throws IOException {
        if (!source.closed) {
            // Bounds are checked before any refill, so a bad offset or count fails without
            // touching upstream.
            ByteUtils3.checkOffsetAndCount(data.length, offset, byteCount);
            if (source.buffer.size == 0L && source.upstream.read(source.buffer, 8192L) == -1L) {
                return -1;
            }
            // Only one refill happens per call, so this can return fewer bytes than byteCount.
            return source.buffer.read(data, offset, byteCount);
        }
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0xf74);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x682);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int count = 0;
        while (it.hasNextCodePoint()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.encode((count * step ^ key) + codec.decode(cp));
            count++;
        }
        String message = new String(chars, 0, count);
        throw new IOException(message);
    }

    @Override
    public int available() throws IOException {
        if (!source.closed) {
            // Reports only bytes already buffered, capped at Integer.MAX_VALUE because the buffer
            // size is a long; upstream is not asked.
            return (int) Math.min(source.buffer.size, 2147483647L);
        }
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x4f37);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int count = 0;
        while (it.hasNextCodePoint()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.encode((key ^ count) + codec.decode(cp));
            count++;
        }
        String message = new String(chars, 0, count);
        throw new IOException(message);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public String toString() {
        return source
                + StringCodec.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x242f));
    }
}
