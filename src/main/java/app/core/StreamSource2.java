package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface StreamSource2 extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    /** Removes up to {@code byteCount} bytes from this and appends them to {@code sink}; -1 at the end. */
    default long read2(Buffer3 sink, long byteCount) throws IOException {
        return read(sink, byteCount);
    }

    /** The same as {@link #read2}: each source defines one of the two. */
    default long read(Buffer3 sink, long byteCount) throws IOException {
        return read2(sink, byteCount);
    }

    Timeout timeout();
}
