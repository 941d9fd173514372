package app.core;

import java.io.IOException;

/** A {@link Source2} that passes reads, its timeout and closing on to another source. */
public abstract class DelegatingSource implements Source2 {
    public final Source2 delegate;

    public DelegatingSource(Source2 delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException();
        }
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout2 timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
