/*
 * Sink that writes data in gzip format to another sink. The constructor writes the 10-byte header
 * right away. Each write first updates a CRC32 over the uncompressed bytes, then passes them to a
 * raw-deflate sink. On close, the deflater is finished and the footer (CRC and uncompressed
 * length) is written. After that the deflater and the underlying sink are released, and the first
 * error seen is rethrown.
 */
package app.core;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink2 implements ByteSink {

    public final CRC32 crc = new CRC32();
    /**
     * Created with nowrap set to true, so it emits raw deflate data without a zlib wrapper; the
     * gzip header and footer are written here instead.
     */
    public final Deflater deflater;
    public final BufferedByteSink sink;
    public final DeflaterSink deflaterSink;
    /**
     * Set at the end of close even when close fails, so later calls return at once.
     */
    public boolean closed;

    public GzipSink2(ByteSink sink) {
        if (sink == null) {
            // Decodes the error message.
            final short shift = (short) (RandomState.getSeed() ^ 27233);
            int[] codePoints = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int code = it.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                codePoints[i] = codec.encodeChar(shift + i + codec.offsetOf(code));
                i++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, i));
        }

        this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.sink = BufferFactory2.buffer(sink);
        this.deflaterSink = new DeflaterSink(this.sink, this.deflater);

        writeHeader();
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 7637)) + byteCount);
        }
        // A zero-length write changes neither the CRC nor the deflater.
        if (byteCount == 0) return;
        // The CRC is taken from the source segments before deflaterSink.write is given the same
        // bytes.
        updateCrc(source, byteCount);
        deflaterSink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        deflaterSink.flush();
    }

    @Override
    public Timeout2 timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        // Cleanup runs in three independent steps. Each is attempted even if an earlier one threw,
        // and only the first failure is kept and rethrown.
        if (closed) return;

        // Emit the remaining compressed data.
        Throwable thrown = null;
        try {
            deflaterSink.finishDeflater();
            writeFooter();
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            deflater.end();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        closed = true;

        if (thrown != null) ByteUtils3.rethrowUnchecked(thrown);
    }

    public final Deflater getDeflater() {
        return deflater;
    }

    private void writeHeader() {
        Buffer2 buffer = sink.buffer();
        buffer.writeShort(0x1f8b); // ID1ID2 = 1f 8b
        buffer.writeByte(8); // CM = Deflate
        buffer.writeByte(0); // FLG = None
        buffer.writeInt(0); // MTIME = 0
        buffer.writeByte(0); // XFL = None
        // OS = Unknown
        buffer.writeByte(0);
    }

    private void writeFooter() throws IOException {
        sink.writeIntLe((int) crc.getValue()); // CRC32 of UNCOMPRESSED data.
        // getBytesRead is a long; the int cast keeps its low 32 bits, so the stored length is the
        // uncompressed size modulo 2^32.
        sink.writeIntLe((int) deflater.getBytesRead()); // ISIZE of UNCOMPRESSED data.
    }

    /**
     * Updates the CRC with the given bytes.
     */
    private void updateCrc(Buffer2 buffer, long byteCount) {
        // Moves the cursor s to the head of the buffer.
        PooledBuffer s = buffer.head;
        while (byteCount > 0) {
            // Each segment adds the smaller of the remaining count and its readable bytes. For
            // example, 10 bytes over segments of 6 and 8 readable bytes take 6 from the first and
            // 4 from the second. The buffer must hold at least byteCount bytes.
            int segmentLength = (int) Math.min(byteCount, s.limit - s.pos);
            crc.update(s.data, s.pos, segmentLength);
            byteCount -= segmentLength;
            s = s.next;
        }
    }
}
