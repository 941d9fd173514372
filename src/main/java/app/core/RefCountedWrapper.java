package app.core;

public class RefCountedWrapper {
    /** The callback. */
    public Callback6 delegate;
    /** The reference count. */
    public int refCount = 0;

    /** Decrements the reference count and returns its previous value. */
    public static int decrementRefCount(RefCountedWrapper wrapper) {
        return wrapper.refCount--;
    }

    public static int getRefCount(RefCountedWrapper wrapper) {
        return wrapper.refCount;
    }

    public static Callback6 getDelegate(RefCountedWrapper wrapper) {
        return wrapper.delegate;
    }

    /**
     * Creates a new ref counted callback.
     *
     * @param delegate the callback
     */
    public RefCountedWrapper(Callback6 delegate) {
        this.delegate = delegate;
    }

    /**
     * Acquires a new reference to the callback.
     *
     * @return the ref counted callback
     */
    public synchronized Callback6 acquire() {
        return acquireWith(null);
    }

    /**
     * Acquires a new reference to the callback.
     *
     * @param waitScope callback handed to the new reference, may be null
     * @return the ref counted callback
     */
    public synchronized Callback6 acquireWith(Callback6 waitScope) {
        ++refCount;
        return new RefCountedCallback(this, waitScope);
    }
}
