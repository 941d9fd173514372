/*
 * Wraps a ValueProvider, calling the wrapped supplier until one call returns. It then caches that
 * result, null included, and drops the supplier. get uses double-checked locking on the volatile
 * initialized flag; toString describes either the pending supplier or the cached value.
 */
package app;

import app.core.Checks;
import app.core.SeedState;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingValueProvider<T> implements ValueProvider<T> {
    /**
     * Set to null once the value is cached, so the supplier and whatever it references can be
     * collected; toString treats null here as the sign that the value exists.
     */
    public volatile ValueProvider<T> delegate;
    public volatile boolean initialized;
    /**
     * Written before the volatile write of initialized, so any thread that reads initialized as
     * true also sees this value.
     */
    @NullableDecl
    public T value;

    public MemoizingValueProvider(ValueProvider<T> supplier) {
        this.delegate = Checks.checkNotNull(supplier);
    }

    @Override // app.ValueProvider
    public final T get() {
        // The unsynchronized first check keeps later calls lock-free. The second check inside the
        // lock stops two threads that both saw false from calling the supplier twice. If the
        // supplier throws, initialized stays false and the next call tries again.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    this.initialized = true;
                    this.delegate = null;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Before the first get, the description comes from the supplier's own toString; afterwards
        // it is built around the cached value's string.
        Object description = this.delegate;
        if (description == null) {
            String valueText = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(String.valueOf(valueText).length() + 25);
            short firstKey = (short) (SeedState.getSeed() ^ 0xffff981e);
            short secondKey = (short) (SeedState.getSeed() ^ 0xffffd4c7);
            int[] chars = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int count = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.decodeChar((count * secondKey ^ firstKey) + codec.encodedValue(codePoint));
                count++;
            }
            description = sb.append(new String(chars, 0, count)).append(valueText)
                    .append(ReflectionUtil.decodeString("", (short) (SeedState.getSeed() ^ 0xffffe722))).toString();
        }
        String descriptionText = String.valueOf(description);
        StringBuilder sb = new StringBuilder(String.valueOf(descriptionText).length() + 19);
        short firstKey = (short) (KeyProviderI.nextKey() ^ 0xffffe1f7);
        short secondKey = (short) (KeyProviderI.nextKey() ^ 0xffffa3b3);
        int[] chars = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int count = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.decodeChar(codec.encodedValue(codePoint) - (firstKey + count) - secondKey);
            count++;
        }
        return sb.append(new String(chars, 0, count)).append(descriptionText)
                .append(Utils2.decodeTriple("", (short) (KeyProviderR.nextInt() ^ 0x7bc3))).toString();
    }
}
