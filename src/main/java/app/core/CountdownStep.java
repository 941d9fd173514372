/*
 * Counts release calls and passes release to the delegate only once the count runs out; attach
 * always goes straight to the delegate.
 */
package app.core;

public class CountdownStep implements Lifecycle2 {

    public final ChunkedByteSender source;
    public final Completion delegate;

    public int remaining;
    public final int limit;

    public CountdownStep(ChunkedByteSender source, int limit, Completion delegate) {
        this.source = source;
        this.limit = limit;
        this.delegate = delegate;
        this.remaining = limit + 4;
    }

    /** {@inheritDoc} */
    @Override
    public void release() {
        // The count starts at limit + 4, so the delegate is first released on call number limit +
        // 4 and on every call after that, since remaining stays at 1. With limit 0, calls one to
        // three take remaining from 4 down to 1, and the fourth call forwards.
        if (remaining > 1) {
            --remaining;
        } else {
            delegate.release();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void attach(GeneralException lock) {
        delegate.attach(lock);
    }
}
