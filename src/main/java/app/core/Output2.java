package app.core;

import java.io.ByteArrayOutputStream;

/** An output stream that collects what is written to it into a {@link ByteString}. */
public final class Output2 extends ByteArrayOutputStream {

    public Output2(int initialCapacity) {
        super(initialCapacity);
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Buffer size < 0");
        }
    }

    /** The bytes written so far. */
    public synchronized ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    @Override
    public String toString() {
        return String.format("<ByteString.Output@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), size());
    }
}
