/*
 * Wraps a byte sink so each write, flush and close runs between the guard's enter and exit. A
 * write is split into chunks ending on buffer segment boundaries, and each chunk gets its own
 * enter and exit. An IOException from the sink is passed through exitWithError. The exception that
 * call returns is caught again by the outer handler, which calls exit(false) before rethrowing.
 * Success ends with exit(true).
 */
package app.core;

import java.io.IOException;

public class ThrottledSink implements ByteSink {
    public final Guard timeout;
    public final ByteSink sink;

    public ThrottledSink(Guard timeoutScope, ByteSink dataSink) {
        this.timeout = timeoutScope;
        this.sink = dataSink;
    }

    @Override
    public void write(Buffer2 buffer2, long j) throws IOException {
        // The count is checked against the buffer size before any chunk is taken.
        ByteUtils3.checkOffsetAndCount(buffer2.size, 0L, j);
        while (j > 0) {
            long j2 = 0;
            // head is read again on each pass, so chunking starts from the data still left in the
            // buffer after the previous inner write.
            PooledBuffer pooledBuffer = buffer2.head;
            // Writes at most 64 KiB per timed step, ending on a buffer boundary.
            while (j2 < 65536L) {
                // Whole segments are added until the sum reaches 65536 or covers j, so a chunk can
                // run past 64 KiB by part of a segment. Example: with 8192-byte segments and j =
                // 100000, the first chunk is 65536 and the second is clamped to 34464.
                j2 += (long) (pooledBuffer.limit - pooledBuffer.pos);
                if (j2 >= j) {
                    j2 = j;
                    break;
                }
                pooledBuffer = pooledBuffer.next;
            }
            this.timeout.enter();
            try {
                try {
                    this.sink.write(buffer2, j2);
                } catch (IOException e) {
                    throw this.timeout.exitWithError(e);
                }
            } catch (Throwable th) {
                this.timeout.exit(false);
                throw th;
            }
            // j shrinks only after the chunk's write succeeds, and the guard is exited with true
            // after that.
            j -= j2;
            this.timeout.exit(true);
        }
    }

    @Override
    public void flush() throws IOException {
        // Uses the same enter and exit pattern as one write chunk.
        this.timeout.enter();
        try {
            try {
                this.sink.flush();
            } catch (IOException e) {
                throw this.timeout.exitWithError(e);
            }
        } catch (Throwable th) {
            this.timeout.exit(false);
            throw th;
        }
        this.timeout.exit(true);
    }

    @Override
    public void close() throws IOException {
        this.timeout.enter();
        try {
            try {
                this.sink.close();
            } catch (IOException e) {
                throw this.timeout.exitWithError(e);
            }
        } catch (Throwable th) {
            this.timeout.exit(false);
            throw th;
        }
        this.timeout.exit(true);
    }

    @Override
    public Timeout2 timeout() {
        // The guard itself is the timeout the sink exposes.
        return this.timeout;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (OffsetSeed.value() ^ 0x1018);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int code = prefixReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            prefixChars[prefixLength] = codec.fromInt(prefixKey + prefixLength + codec.toInt(code));
            prefixLength++;
        }
        // The inner sink's text is placed between a decoded prefix and a decoded suffix.
        StringBuilder append = builder.append(new String(prefixChars, 0, prefixLength)).append(this.sink);
        short suffixKey = (short) (XorSeed.value() ^ 0x49a7);
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int code = suffixReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            suffixChars[suffixLength] = codec.fromInt(suffixKey + suffixKey + suffixKey + suffixLength + codec.toInt(code));
            suffixLength++;
        }
        return append.append(new String(suffixChars, 0, suffixLength)).toString();
    }
}
