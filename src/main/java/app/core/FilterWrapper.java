package app.core;

import java.io.IOException;

/** A {@link ByteSink} that passes every call on to another sink; subclasses override what they change. */
public abstract class FilterWrapper implements ByteSink {
    public final ByteSink delegate;

    public FilterWrapper(ByteSink delegate) {
        if (delegate == null) throw new IllegalArgumentException();
        this.delegate = delegate;
    }

    /** The sink that this one writes to. */
    public final ByteSink delegate() {
        return delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout2 timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
