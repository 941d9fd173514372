package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface StreamSource2 extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    long read2(Buffer3 sink, long byteCount) throws IOException;

    Timeout timeout();
}
