package app.core;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

/** A response body of a declared length. */
public class FixedLengthBodySource extends ForwardingSource2 {
    public long bytesRemaining;

    public FixedLengthBodySource(ByteSource codec, long length) throws IOException {
        super(codec, null);
        bytesRemaining = length;
        if (bytesRemaining == 0) {
            finish(true, null);
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException(String.valueOf(byteCount));
        if (closed) throw new IllegalStateException();
        if (bytesRemaining == 0) return -1;

        long read = super.read(sink, Math.min(bytesRemaining, byteCount));
        if (read == -1) {
            ProtocolException e = new ProtocolException(); // The server didn't supply the promised body.
            finish(false, e);
            throw e;
        }

        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            finish(true, null);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        if (bytesRemaining != 0 && !ByteCounts.waitFor(this, 100, TimeUnit.MILLISECONDS)) {
            finish(false, null);
        }

        closed = true;
    }
}
