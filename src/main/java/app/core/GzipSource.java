/*
 * Streaming gzip decoder over another Source2. It parses and checks the gzip header, then inflates
 * the raw deflate body through InflaterSource while a CRC32 follows every inflated byte. Finally
 * it checks the trailer's CRC and size against what was produced. The state field carries progress
 * across read calls, going header, body, trailer, done. A single read may pass through several
 * stages, and once done it keeps returning -1.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class GzipSource implements Source2 {
    /**
     * Values match the bit positions consumeHeader tests in the header flag byte: bit 1 for header
     * CRC, 2 for extra field, 3 for name and 4 for comment.
     */
    public static final byte FLAG_FHCRC = 1;
    public static final byte FLAG_FEXTRA = 2;
    public static final byte FLAG_FNAME = 3;
    public static final byte FLAG_FCOMMENT = 4;
    /**
     * Values of the state field; read only ever advances through them in this order.
     */
    public static final byte STATE_HEADER = 0;
    public static final byte STATE_BODY = 1;
    public static final byte STATE_TRAILER = 2;
    public static final byte STATE_DONE = 3;
    /**
     * Covers the header bytes when a header CRC is present and is reset after that check. After
     * that it covers every inflated body byte for the trailer check.
     */
    public final CRC32 crc;
    public final Inflater inflater;
    public final InflaterSource inflaterSource;
    public final BufferedSource3 source;
    public int state = 0;

    public GzipSource(Source2 source) {
        if (source == null) {
            throw new IllegalArgumentException(CryptoUtil2.decodeTwoKeyString("",
                    (short) (SeedState.getSeed() ^ 0xffffad3b), (short) (SeedState.getSeed() ^ 0xffff88f9)));
        }
        this.crc = new CRC32();
        // nowrap=true makes the Inflater expect raw deflate data, since the gzip header and
        // trailer are parsed by this class.
        this.inflater = new Inflater(true);
        // Buffered wrapper lets header bytes be required, peeked, searched and hashed before they
        // are consumed; the inflater reads from this same wrapper.
        this.source = BufferFactory2.buffer(source);
        this.inflaterSource = new InflaterSource(this.source, this.inflater);
    }

    @Override // app.core.Source2
    public long read(Buffer2 sink, long byteCount) throws IOException {
        // Negative counts throw, and zero returns 0 without touching the state, so no header is
        // parsed on an empty request.
        if (byteCount < 0) {
            throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithKey("",
                    (short) (KeyProviderB.getKey() ^ 0xffffda03), (short) (KeyProviderB.getKey() ^ 0xffff9292)) + byteCount);
        }
        if (byteCount == 0) {
            return 0L;
        }
        // The first non-empty read parses the whole header before any body bytes are produced.
        if (this.state == 0) {
            consumeHeader();
            this.state = (byte) 1;
        }
        if (this.state == 1) {
            // The sink's size before inflating is the offset where new bytes start, so updateCrc
            // hashes only the bytes this call appended.
            long offset = sink.size;
            long read = this.inflaterSource.read(sink, byteCount);
            // -1 means the deflate stream has ended; control then falls through to trailer
            // handling in the same call.
            if (read != -1) {
                updateCrc(sink, offset, read);
                return read;
            }
            this.state = (byte) 2;
        }
        if (this.state == 2) {
            consumeTrailer();
            this.state = (byte) 3;
            // Any bytes left in the source after the trailer make the read fail with IOException
            // instead of ending cleanly.
            if (!this.source.exhausted()) {
                throw new IOException(AppUtils.decodeString("",
                        (short) (KeySource.key() ^ 0xffffd745)));
            }
        }
        // Reached at end of stream and on every later call once state is done.
        return -1L;
    }

    private void consumeHeader() throws IOException {
        // The fixed 10-byte header is 2 id bytes, method, flags at offset 3, 4 time bytes, extra
        // flags and OS; it is peeked here and consumed below.
        this.source.require(10L);
        byte flags = this.source.buffer().getByte(3L);
        boolean fhcrc = ((flags >> 1) & 1) == 1;
        if (fhcrc) {
            // The CRC is taken over all 10 bytes while they are still in the buffer, before
            // readShort and skip consume them.
            updateCrc(this.source.buffer(), 0L, 10L);
        }
        short id = this.source.readShort();
        short key = (short) (KeySource.key() ^ 0xffffb2c4);
        short step = (short) (KeySource.key() ^ 0xffff9a6b);
        int[] codes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec codec = CharCodec.of(next);
            codes[i] = codec.encode(codec.decode(next) - (i * step ^ key));
            i++;
        }
        // 8075 is 0x1f8b, the gzip magic bytes read as one big-endian short; any other value fails
        // the stream.
        checkEquals(new String(codes, 0, i), 8075, id);
        // Skips the 8 header bytes after the id: method, flags, time, extra flags and OS.
        this.source.skip(8L);
        boolean hasExtra = ((flags >> 2) & 1) == 1;
        if (hasExtra) {
            this.source.require(2L);
            if (fhcrc) {
                updateCrc(this.source.buffer(), 0L, 2L);
            }
            // The two-byte little-endian length is consumed from the buffer, and that many payload
            // bytes are then required, hashed if needed and skipped.
            long extraLength = this.source.buffer().readShortLe();
            this.source.require(extraLength);
            if (fhcrc) {
                updateCrc(this.source.buffer(), 0L, extraLength);
            }
            this.source.skip(extraLength);
        }
        boolean hasName = ((flags >> 3) & 1) == 1;
        if (hasName) {
            // The name field ends at a zero byte, and -1 from indexOf raises EOFException. The
            // terminator is included in both the CRC and the skip.
            long indexOf = this.source.indexOf((byte) 0);
            if (indexOf == -1) {
                throw new EOFException();
            }
            if (fhcrc) {
                updateCrc(this.source.buffer(), 0L, indexOf + 1);
            }
            this.source.skip(indexOf + 1);
        }
        boolean hasComment = ((flags >> 4) & 1) == 1;
        if (hasComment) {
            long indexOf2 = this.source.indexOf((byte) 0);
            if (indexOf2 == -1) {
                throw new EOFException();
            }
            if (fhcrc) {
                updateCrc(this.source.buffer(), 0L, indexOf2 + 1);
            }
            this.source.skip(indexOf2 + 1);
        }
        if (fhcrc) {
            // The stored header CRC is compared with the low 16 bits of the CRC32 over every
            // header byte so far; the reset then starts the body CRC from scratch.
            short headerCrc = this.source.readShortLe();
            short actualCrc = (short) this.crc.getValue();
            short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x74e);
            int[] codes2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int index = 0;
            while (codePointIterator2.hasNext()) {
                int next = codePointIterator2.next();
                CharCodec codec = CharCodec.of(next);
                codes2[index] = codec.encode(codec.decode(next) - (key2 ^ index));
                index++;
            }
            checkEquals(new String(codes2, 0, index), headerCrc, actualCrc);
            this.crc.reset();
        }
    }

    private void consumeTrailer() throws IOException {
        // The trailer holds the CRC32 of the inflated data and then the inflated size, both 4-byte
        // little-endian. The size is compared with the inflater's byte count truncated to int, so
        // it matches modulo 2^32.
        int storedCrc = this.source.readIntLe();
        int actualCrc = (int) this.crc.getValue();
        checkEquals(ReflectionUtil.decryptString("", (short) (KeyProviderB.getKey() ^ 0xffffe9ed),
                (short) (KeyProviderB.getKey() ^ 0xfffffb6c)), storedCrc, actualCrc);
        int storedSize = this.source.readIntLe();
        int actualSize = (int) this.inflater.getBytesWritten();
        short key = (short) (KeyProviderC.getKey() ^ 0xffff98e4);
        int[] codes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec codec = CharCodec.of(next);
            codes[i] = codec.encode(codec.decode(next) - (key + i));
            i++;
        }
        checkEquals(new String(codes, 0, i), storedSize, actualSize);
    }

    @Override // app.core.Source2
    public Timeout2 timeout() {
        // Timeout behaviour comes entirely from the buffered source.
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        // Closing goes through the inflater source only.
        this.inflaterSource.close();
    }

    /**
     * Walks the buffer's segment chain, first skipping whole segments until offset falls inside
     * one, then hashing across segments with offset reset to 0. For example, with two 8-byte
     * segments, offset 10 and count 4, the first segment is skipped and hashing starts 2 bytes
     * into the second.
     */
    private void updateCrc(Buffer2 buffer, long offset, long byteCount) {
        PooledBuffer pooledBuffer = buffer.head;
        while (offset >= pooledBuffer.limit - pooledBuffer.pos) {
            offset -= pooledBuffer.limit - pooledBuffer.pos;
            pooledBuffer = pooledBuffer.next;
        }
        while (byteCount > 0) {
            int pos = (int) (pooledBuffer.pos + offset);
            int min = (int) Math.min(pooledBuffer.limit - pos, byteCount);
            this.crc.update(pooledBuffer.data, pos, min);
            byteCount -= min;
            pooledBuffer = pooledBuffer.next;
            offset = 0;
        }
    }

    /**
     * Equal values return silently; a mismatch throws IOException with a formatted message of the
     * label, then the actual and expected values.
     */
    private void checkEquals(String str, int expected, int actual) throws IOException {
        if (actual != expected) {
            throw new IOException(String.format(TextTools.decodeString("",
                            (short) (SeedState.getSeed() ^ 0xffffb425)), str, Integer.valueOf(actual),
                    Integer.valueOf(expected)));
        }
    }
}
