package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Receives a stream of bytes from {@link Buffer3}s. */
public interface Sink extends Closeable, Flushable {
    /** Removes {@code byteCount} bytes from {@code source} and appends them to this sink. */
    void write(Buffer3 source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
