/*
 * Walks the bytes of a ByteString from index 0 up to a size captured once at construction. The
 * public position field is the cursor that hasNext tests and nextByte advances.
 */
package app.core;

import java.util.NoSuchElementException;

public class ByteBufferIterator implements ByteIterator2 {
    public final ByteString source;
    public int position;
    public final int limit;

    public ByteBufferIterator(final ByteString source) {
        super();
        this.source = source;
        position = 0;
        limit = source.size2();
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }

    @Override
    public Byte next() {
        return nextByte();
    }

    @Override
    public byte nextByte() {
        try {
            // position advances even when byteAt fails; the IndexOutOfBoundsException is rethrown
            // as NoSuchElementException, the exception the Iterator contract uses for running past
            // the end.
            return source.byteAt(position++);
        } catch (final IndexOutOfBoundsException ioobe) {
            throw new NoSuchElementException(ioobe.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
