package app.core;

import java.lang.ref.WeakReference;

/**
 * A certificate whose bytes are made when first asked for and then kept while memory allows. Subclasses make the
 * bytes under either name: {@link #lookupBytes()}, which {@link #getBytes()} caches, or {@link #getBytes()} itself.
 */
public abstract class BaseBytes extends ITokenService {
    private static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);
    private WeakReference<byte[]> cached = EMPTY;

    public BaseBytes(byte[] prefix) {
        super(prefix);
    }

    @Override
    public byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = cached.get();
            if (bytes == null) {
                bytes = lookupBytes();
                cached = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    /** Makes the bytes; the subclasses that make them under {@link #getBytes()} answer through it. */
    public byte[] lookupBytes() {
        return getBytes();
    }
}
