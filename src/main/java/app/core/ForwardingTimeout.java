package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** A {@link Timeout2} that passes every call on to another timeout, which can be swapped. */
public class ForwardingTimeout extends Timeout2 {
    public Timeout2 delegate;

    public ForwardingTimeout(Timeout2 delegate) {
        if (delegate == null) throw new IllegalArgumentException();
        this.delegate = delegate;
    }

    public final Timeout2 delegate() {
        return delegate;
    }

    public final ForwardingTimeout setDelegate(Timeout2 delegate) {
        if (delegate == null) throw new IllegalArgumentException();
        this.delegate = delegate;
        return this;
    }

    @Override
    public Timeout2 timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public long getTimeoutNanos() {
        return delegate.getTimeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public Timeout2 setDeadlineNanos(long deadlineNanos) {
        return delegate.setDeadlineNanos(deadlineNanos);
    }

    @Override
    public Timeout2 clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public Timeout2 clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}
