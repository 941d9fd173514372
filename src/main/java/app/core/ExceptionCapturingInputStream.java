/*
 * Passes every InputStream call through to a wrapped stream. Before rethrowing any IOException, it
 * stores it in the public failure field. Code that only sees a higher-level reader's error can
 * still fetch the underlying exception later through getFailure. The field keeps only the latest
 * failure, and it is null until one occurs.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class ExceptionCapturingInputStream extends InputStream {
    /**
     * Returns the most recent IOException seen by the wrapper, or null if none has been thrown.
     */
    public static IOException getFailure(ExceptionCapturingInputStream wrapper) {
        return wrapper.failure;
    }

    public final InputStream stream;

    /**
     * Each catch below overwrites this field, so an earlier failure is lost when a later call
     * fails.
     */
    public IOException failure;

    public ExceptionCapturingInputStream(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // The exception is recorded before the rethrow, so it is kept even if a caller
            // swallows it.
            failure = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return stream.read(b);
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return stream.read(b, off, len);
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return stream.skip(n);
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            stream.close();
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        // mark and markSupported declare no IOException, so there is nothing for them to record.
        stream.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            stream.reset();
        } catch (IOException e) {
            failure = e;
            throw e;
        }
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }
}
