/*
 * Walks a ByteString2 one byte at a time and boxes each byte. The size is read once at
 * construction, so hasNext compares the cursor with that snapshot. Removal is not supported.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteIterator3 implements Iterator {
    public int position;
    public final ByteString2 source;
    public final int size;

    public ByteIterator3(ByteString2 lite) {
        this.source = lite;
        this.position = 0;
        this.size = lite.size();
    }

    private final byte nextRawByte() {
        try {
            ByteString2 lite = this.source;
            int i = this.position;
            // The cursor moves forward before the read, so a failed read still leaves it one step
            // further on.
            this.position = i + 1;
            return lite.byteAt(i);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range read is turned into NoSuchElementException, which is what
            // Iterator.next must throw when nothing is left.
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Byte.valueOf(nextRawByte());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
