package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the bytes of a {@link ByteString2}. */
public final class ByteStringIterator implements Iterator<Byte> {
    public final ByteString2 bytes;
    public final int limit;
    public int position = 0;

    public ByteStringIterator(ByteString2 bytes) {
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }

    @Override
    public Byte next() {
        if (position >= limit) {
            throw new NoSuchElementException();
        }
        return bytes.internalByteAt(position++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
