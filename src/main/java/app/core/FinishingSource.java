/*
 * Wraps a ByteSource so that its end and its closing each call finish once. Reaching end-of-input
 * calls finish(true, null). Closing before the end calls finish(false, null). Closing after the
 * end calls nothing more.
 */
package app.core;

import java.io.IOException;

public class FinishingSource extends ForwardingSource2 {
    public final ByteSource source;
    public boolean finished;

    public FinishingSource(ByteSource byteSource) {
        super(byteSource, null);
        this.source = byteSource;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            // Negative counts are rejected before the closed check, so a negative byteCount throws
            // IllegalArgumentException even on a closed source.
            throw new IllegalArgumentException(Utils.decode("", (short) (RandomSource2Holder.nextInt2() ^ 0x415)) + byteCount);
        } else if (this.closed) {
            throw new IllegalStateException(Utils.decodePair("", (short) (KeySource.getKeyBad() ^ 0x75e7), (short) (KeySource.getKeyBad() ^ 0x465f)));
        } else if (this.finished) {
            return -1;
        } else {
            long read = super.read(sink, byteCount);
            if (read != -1) {
                return read;
            }
            this.finished = true;
            finish(true, null);
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            if (!this.finished) {
                finish(false, null);
            }
            this.closed = true;
        }
    }
}
