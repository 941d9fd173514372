/*
 * Sink that compresses everything written to it with a Deflater and emits the compressed bytes
 * into the buffer of a wrapped ByteSink4. write feeds the source's segments to the deflater one at
 * a time, deflate drains output until more input is needed, flush forces a sync flush, and close
 * finishes the stream, ends the deflater and closes the wrapped sink.
 */
package app.core;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink2 implements Sink {
    public final ByteSink4 sink;
    public final Deflater deflater;
    /**
     * Set by close so that a second close does nothing.
     */
    public boolean finished;

    public DeflaterSink2(Sink sink, Deflater deflater) {
        // A plain Sink is adapted through Streams.wrap and then handled by the ByteSink4
        // constructor.
        this(Streams.wrap(sink), deflater);
    }

    public DeflaterSink2(ByteSink4 sink, Deflater deflater) {
        // Both the sink and the deflater must be non-null; either one missing makes the
        // constructor throw IllegalArgumentException.
        if (sink != null) {
            if (deflater != null) {
                this.sink = sink;
                this.deflater = deflater;
                return;
            }
            short key = (short) (KeyProviderI.nextKey() ^ 0xffff8289);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(codec.decode(codePoint) - (key + i));
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
        short key = (short) (ShiftSeed.getSeed() ^ 0x4ec);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[i] = codec.encode((key ^ i) + codec.decode(codePoint));
            i++;
        }
        throw new IllegalArgumentException(new String(codes, 0, i));
    }

    @Override
    public void write(Buffer3 source, long byteCount) throws IOException {
        // byteCount must lie within the source's size before anything is consumed.
        ByteUtils.checkRange(source.size, 0, byteCount);
        while (byteCount > 0) {
            Segment head = source.head;
            // At most one segment is handed to the deflater per pass; for example, with byteCount
            // 5000 and a head segment holding pos 100 and limit 2048, this pass takes 1948 bytes
            // and the rest comes from the following segments.
            int toDeflate = (int) Math.min(byteCount, (long) (head.limit - head.pos));
            this.deflater.setInput(head.data, head.pos, toDeflate);
            deflate(false);
            // The source's size and the head's pos advance only after deflate returns, which
            // happens once the deflater needs input, so this segment's bytes have been consumed by
            // then.
            source.size -= (long) toDeflate;
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                // A fully consumed head segment is popped from the source and returned to the
                // pool.
                source.head = head.pop();
                EntryPool.recycle(head);
            }
            byteCount -= (long) toDeflate;
        }
    }

    private void deflate(boolean syncFlush) throws IOException {
        Buffer3 buffer = this.sink.buffer();
        // Keep deflating into the sink's buffer until the deflater needs more input.
        while (true) {
            // writableSegment(1) guarantees room for at least one byte; the space passed to the
            // deflater is computed against a 2048-byte segment.
            Segment s = buffer.writableSegment(1);
            int deflated = this.deflater.deflate(s.data, s.limit, 2048 - s.limit,
                    syncFlush ? Deflater.SYNC_FLUSH : Deflater.NO_FLUSH);
            // Each compressed chunk grows the segment and the buffer size, then flushAll pushes it
            // to the downstream sink.
            if (deflated > 0) {
                s.limit += deflated;
                buffer.size += (long) deflated;
                this.sink.flushAll();
            } else if (this.deflater.needsInput()) {
                // When no output was produced and the segment is empty, it is removed and recycled
                // so no empty segment is left in the buffer; a zero result while input is still
                // pending loops again.
                if (s.pos == s.limit) {
                    buffer.head = s.pop();
                    EntryPool.recycle(s);
                }
                return;
            }
        }
    }

    @Override
    public void flush() throws IOException {
        // SYNC_FLUSH makes the deflater emit all output it holds for the input seen so far before
        // the wrapped sink is flushed.
        deflate(true);
        this.sink.flush();
    }

    public void finishDeflate() throws IOException {
        // finish marks the end of input, so the following deflate writes the remaining compressed
        // data and the stream trailer.
        this.deflater.finish();
        deflate(false);
    }

    @Override
    public void close() throws IOException {
        // Each of the three shutdown steps runs even when an earlier one throws; only the first
        // failure is kept and rethrown afterwards as unchecked, and finished is set before that
        // rethrow.
        if (!this.finished) {
            Throwable thrown = null;
            try {
                finishDeflate();
            } catch (Throwable e) {
                thrown = e;
            }
            try {
                this.deflater.end();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }
            try {
                this.sink.close();
            } catch (Throwable e) {
                thrown = thrown == null ? e : thrown;
            }
            this.finished = true;
            if (thrown != null) {
                ByteUtils.throwUnchecked(thrown);
            }
        }
    }

    @Override
    public Timeout timeout() {
        // Timeouts come from the wrapped sink.
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        // The text puts the wrapped sink's own toString between two computed fragments.
        StringBuilder builder = new StringBuilder()
                .append(TextDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffff9b5b),
                        (short) (SeedState.getSeed() ^ 0xfffffcbf))).append(this.sink);
        short key = (short) (MixSeed.getSeed() ^ 0x51eb);
        short step = (short) (MixSeed.getSeed() ^ 0x21ac);
        int[] codes = new int["\f".length()];
        CodePointReader reader = new CodePointReader("\f");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[i] = codec.encode((i * step ^ key) + codec.decode(codePoint));
            i++;
        }
        return builder.append(new String(codes, 0, i)).toString();
    }
}
