/*
 * Weak reference to a Throwable that compares by object identity instead of equals, so it can key
 * a hash collection without keeping the throwable alive. The identity hash is captured once in the
 * constructor and stays usable after the referent is cleared, and the reference is enqueued on the
 * given queue when that happens.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class IdentityRef extends WeakReference<Throwable> {
    public final int identityHash;

    public IdentityRef(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        short key = (short) (RandomSource.nextInt2() ^ 0xf8f);
        short step = (short) (RandomSource.nextInt2() ^ 0x6f62);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int count = 0;
        while (it.hasNextCodePoint()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.encode(codec.decode(cp) - (count * step ^ key));
            count++;
        }
        Objects.requireNonNull(throwable, new String(chars, 0, count));
        // Captured now because get returns null once the throwable is collected.
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass() == getClass()) {
            if (this == o) {
                return true;
            }
            IdentityRef other = (IdentityRef) o;
            // Two cleared references with the same hash also count as equal, since get returns
            // null for both.
            if (identityHash == other.identityHash && get() == other.get()) {
                return true;
            }
        }
        return false;
    }
}
