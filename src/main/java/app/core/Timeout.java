/*
 * Holds an optional relative timeout in nanoseconds and an optional absolute deadline on the
 * System.nanoTime scale; the setters return this so calls can be chained. The timeout and deadline
 * setters validate their input, and the clear methods reset the values. throwIfReached checks the
 * thread's interrupt status and then the deadline only, never timeoutNanos. NONE is a shared
 * NoOpTimeout2 instance.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final Timeout NONE = new NoOpTimeout2();
    public long timeoutNanos;
    public long deadlineNanoTime;
    public boolean hasDeadline;

    /**
     * Negative durations and a null unit throw IllegalArgumentException, while zero is accepted;
     * for example, 2 SECONDS stores 2,000,000,000.
     */
    public Timeout timeout(long j, TimeUnit timeUnit) {
        if (j < 0) {
            short key = (short) (SeedState.getSeed() ^ 0xffffceea);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (key + key + n));
                n++;
            }
            throw new IllegalArgumentException(new String(codes, 0, n) + j);
        } else if (timeUnit != null) {
            // TimeUnit.toNanos saturates at Long.MAX_VALUE instead of overflowing.
            this.timeoutNanos = timeUnit.toNanos(j);
            return this;
        } else {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6589);
            short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0xf72);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(key + n + codec.decode(ch) - offset);
                n++;
            }
            throw new IllegalArgumentException(new String(codes, 0, n));
        }
    }

    public long getTimeoutNanos() {
        return this.timeoutNanos;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    /**
     * Throws IllegalStateException when no deadline is set, so check hasDeadline first.
     */
    public long getDeadlineNanos() {
        if (!this.hasDeadline) {
            short key = (short) (KeyProviderI.value() ^ 0xffff9646);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(key + n + codec.decode(ch));
                n++;
            }
            throw new IllegalStateException(new String(codes, 0, n));
        }
        return this.deadlineNanoTime;
    }

    /**
     * Takes an absolute System.nanoTime value, not a duration, and stores it as given.
     */
    public Timeout deadlineNanos(long j) {
        this.hasDeadline = true;
        this.deadlineNanoTime = j;
        return this;
    }

    /**
     * Unlike timeout, a zero duration is rejected here. A positive one becomes now plus the
     * converted nanoseconds; for example, 500 MILLISECONDS gives System.nanoTime() + 500,000,000.
     */
    public final Timeout deadline(long j, TimeUnit timeUnit) {
        if (j <= 0) {
            short key = (short) (KeyProviderB.value() ^ 0xffffd39e);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                short[] keys = ShortKeyTable.KEYS;
                codes[n] = codec.encode((keys[n % keys.length] ^ (key + key + n)) + decoded);
                n++;
            }
            throw new IllegalArgumentException(new String(codes, 0, n) + j);
        } else if (timeUnit != null) {
            return deadlineNanos(System.nanoTime() + timeUnit.toNanos(j));
        } else {
            throw new IllegalArgumentException(PairKeyDecoder.decode("", (short) (RandomState.getSeed() ^ 0x6921), (short) (RandomState.getSeed() ^ 0x7608)));
        }
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public Timeout clearDeadline() {
        // Only the flag is reset; the old deadline value remains, but getDeadlineNanos refuses to
        // return it.
        this.hasDeadline = false;
        return this;
    }

    public void throwIfReached() throws IOException {
        // Thread.interrupted clears the interrupt flag as it reads it, so each interrupt is
        // reported once, as InterruptedIOException.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        // The deadline is tested only after the interrupt check, and a nanoTime exactly equal to
        // it does not count as passed.
        if (this.hasDeadline && System.nanoTime() > this.deadlineNanoTime) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7cd9);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(key + key + key + n + codec.decode(ch));
                n++;
            }
            throw new IOException(new String(codes, 0, n));
        }
    }
}
