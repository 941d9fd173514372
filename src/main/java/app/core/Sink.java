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

    /** Junk-code sinks of {@link RetryTask}: they take a value and keep nothing. */
    static void absorb(int value) {
    }

    static void absorb(float value) {
    }

    static void peek(float value) {
    }
}
