/*
 * Adapts a BundleCursor to the Iterator interface by walking indices from 0 to getCount() - 1.
 * position holds the last index returned and starts at -1. hasNext reads getCount() again on every
 * call, and removal is not supported.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CountingIterator<T> implements Iterator<T> {

    public final BundleCursor<T> source;
    public int position;

    public CountingIterator(BundleCursor<T> source) {
        this.source = Checks.checkNotNull(source);
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        // With a count of 3, this is true at positions -1, 0 and 1 and false at 2.
        return position < source.getCount() - 1;
    }

    @Override
    public T next() {
        // Past the end, next throws a NoSuchElementException whose message ends with the current
        // position.
        if (hasNext()) {
            return source.get(++position);
        }

        short mask = (short) (SeedEta.get() ^ 0xffffb261);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (mask + index));
            index++;
        }
        throw new NoSuchElementException(new String(codes, 0, index) + position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(CharDecoder.decodeVariant("",
                (short) (SeedDelta.get() ^ 0x429e)));
    }

}
