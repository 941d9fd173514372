/*
 * Wraps a Supplier2 so the delegate runs on the first get and its result, including null, is
 * cached for every later call. If the delegate throws, nothing is cached and the next get tries
 * again. Double-checked locking on the volatile initialized flag lets only one thread run the
 * delegate, while later reads take no lock. Both cached fields are transient, so a deserialized
 * copy starts uninitialized and calls the delegate again.
 */
package app.core;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier2<T> implements Supplier2<T>, Serializable {
    public final Supplier2<T> delegate;
    /**
     * Written only inside the synchronized block and only after value, so the unlocked read in get
     * depends on this order.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    public transient T value;

    public MemoizingSupplier2(Supplier2<T> delegate) {
        this.delegate = NullChecker.checkNotNull(delegate);
    }

    @Override
    public final T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                // Checked again under the lock because another thread may have finished
                // initializing between the first check and acquiring the monitor.
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    // Set after value so that a reader which sees true through the volatile read
                    // also sees the stored value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Before initialization the delegate itself is shown in place of the value, so toString
        // never triggers delegate.get.
        Object sentinel;
        if (initialized) {
            String valueString = String.valueOf(value);
            short seed = (short) (KeySource.key() ^ 0x2ab8);
            short step = (short) (KeySource.key() ^ 0x7cb0);
            int[] chars = new int["".length()];
            CodePointReader input = new CodePointReader("");
            int count = 0;
            while (input.hasNext()) {
                int codePoint = input.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                chars[count] = codec.fromIndex(seed + count + codec.toIndex(codePoint) + step);
                count++;
            }
            sentinel = new StringBuilder((25 + String.valueOf(valueString).length())).append(new String(chars, 0, count))
                    .append(valueString).append(StringCodec.unscramble(" ", (short) (MaskSource.mask() ^ 0x3995))).toString();
        } else {
            sentinel = delegate;
        }
        String valueString = String.valueOf(sentinel);
        StringBuilder builder = new StringBuilder((19 + String.valueOf(valueString).length()))
                .append(TextDecoder.unscramble("", (short) (SaltSource.salt() ^ 0x7163)))
                .append(valueString);
        short seed = (short) (ShiftSource.shift() ^ 0xffffc954);
        int[] chars = new int["".length()];
        CodePointReader input = new CodePointReader("");
        int count = 0;
        while (input.hasNext()) {
            int codePoint = input.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            chars[count] = codec.fromIndex(seed + seed + seed + count + codec.toIndex(codePoint));
            count++;
        }
        return builder.append(new String(chars, 0, count)).toString();
    }

}
