/*
 * Wraps another response body so that reads go through an ErrorRecordingSource and a buffer, while
 * content type, length and close are passed straight to the wrapped body. A read failure can be
 * kept in failure and rethrown later by throwPendingFailure.
 */
package app.core;

import java.io.IOException;

import javax.annotation.Nullable;

public final class BufferedBody extends ResponseBody3 {
    /**
     * Never assigned in this class; the ErrorRecordingSource receives this instance at
     * construction and can set it.
     */
    @Nullable
    public IOException failure;
    public final ResponseBody3 delegate;
    public final BufferedSource3 bufferedSource;

    public BufferedBody(ResponseBody3 responseBody) {
        this.delegate = responseBody;
        // Wrapped once here; source() returns this same buffered instance on every call, so all
        // readers share one buffer.
        this.bufferedSource = BufferFactory2.buffer(new ErrorRecordingSource(this, delegate.source()));
    }

    @Override
    public MediaType2 contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource3 source() {
        return bufferedSource;
    }

    @Override
    public void close() {
        delegate.close();
    }

    /**
     * Does nothing while failure is null. It does not clear failure, so every later call rethrows
     * the same exception.
     */
    public void throwPendingFailure() throws IOException {
        if (failure != null) {
            throw failure;
        }
    }
}
