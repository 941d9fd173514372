/*
 * Wraps another InputStream and forwards every call to it. Any IOException from read, skip,
 * available, close or reset is stored before it is rethrown, so code that only sees a swallowed
 * failure can fetch it later through getLastException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class ExceptionTrackingInputStream extends InputStream {

    public final InputStream delegate;
    /**
     * Null until the first failure. Each later failure overwrites it, and nothing clears it.
     */
    public IOException lastException;

    public ExceptionTrackingInputStream(InputStream delegate) {

        this.delegate = delegate;
    }

    public static IOException getLastException(ExceptionTrackingInputStream inputStream) {

        return inputStream.lastException;
    }

    @Override
    public int read() throws IOException {

        try {

            return delegate.read();
        } catch (IOException ex) {

            lastException = ex;
            throw ex;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {

        try {
            // Calls the delegate's own read(byte[]) rather than going through read(b, off, len),
            // so its behaviour for that overload is kept.
            return delegate.read(b);
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        try {
            return delegate.read(b, off, len);
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    @Override public long skip(long n) throws IOException {

        try {
            return delegate.skip(n);
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    @Override public int available() throws IOException {

        try {
            return delegate.available();
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    @Override public void close() throws IOException {

        try {
            delegate.close();
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    /**
     * Not wrapped in try/catch, since mark and markSupported declare no IOException.
     */
    @Override public synchronized void mark(int readlimit) {

        delegate.mark(readlimit);
    }

    @Override public synchronized void reset() throws IOException {

        try {
            delegate.reset();
        } catch (IOException ex) {
            lastException = ex;
            throw ex;
        }
    }

    @Override public boolean markSupported() {

        return delegate.markSupported();
    }
}
