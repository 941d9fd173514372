/*
 * Iterates a BundleCursor by reusing one row object: when the position reaches 0, next fetches
 * element 0 from the source and requires it to be a CursorRow, and every later call only moves
 * that row to the new position. Every returned value is therefore the same object, so callers must
 * read it before advancing.
 */
package app.core;

import java.util.NoSuchElementException;

public class SafeIterator<T> extends CountingIterator<T> {
    public T current;

    @Override
    public T next() {
        // Past the end, throws NoSuchElementException whose message ends with the current
        // position.
        if (!hasNext()) {
            String message = String.valueOf(TextTools.decode("", (short) (KeyProviderB.seed() ^ 0xffffef2c), (short) (KeyProviderB.seed() ^ 0xffffa4eb)));
            int i = this.position;
            throw new NoSuchElementException(new StringBuilder(message.length() + 12).append(message).append(i).toString());
        }
        this.position++;
        if (this.position == 0) {
            // Element 0 is the only one ever fetched from the source; later positions are reached
            // by moving this row.
            this.current = Preconditions3.checkNotNull(this.source.get(0));
            // Any other element type fails with IllegalStateException naming its class, since
            // moving to later positions needs a CursorRow.
            if (!(this.current instanceof CursorRow)) {
                String valueOf = String.valueOf(this.current.getClass());
                StringBuilder sb = new StringBuilder(valueOf.length() + 44);
                short key = (short) (KeyProviderI.seed() ^ 0xffffb6a1);
                short step = (short) (KeyProviderI.seed() ^ 0xffffc774);
                int[] iArr = new int["".length()];
                CodePointIterator t = new CodePointIterator("");
                int i2 = 0;
                while (t.hasNextCodePoint()) {
                    int pos = t.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(pos);
                    iArr[i2] = codec.fromValue((i2 * step ^ key) + codec.toValue(pos));
                    i2++;
                }
                throw new IllegalStateException(sb.append(new String(iArr, 0, i2)).append(valueOf).append(ReflectionUtil.decode("", (short) (RandomState.seed() ^ 32534))).toString());
            }
        } else {
            ((CursorRow) Preconditions3.checkNotNull(this.current)).setPosition(this.position);
        }
        return this.current;
    }

    public SafeIterator(BundleCursor<T> source) {
        super(source);
    }
}
