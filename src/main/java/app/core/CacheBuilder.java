/*
 * Collects cache options through chained setters and hands itself to a new CachePolicy in build.
 * Each call returns the same builder, so later calls overwrite earlier ones.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class CacheBuilder {

        public boolean forceRefresh;
        public boolean skipValidation;

        /**
         * The value -1 means the duration was never set. The setters reject negative input, so a
         * configured duration is always 0 or more.
         */
        public int expireAfterWriteSeconds = -1;
        public int expireAfterAccessSeconds = -1;
        public int refreshAfterWriteSeconds = -1;

        public boolean allowStale;
        public boolean bypassMemory;

        public CacheBuilder forceRefresh() {
            this.forceRefresh = true;
            return this;
        }

        public CacheBuilder skipValidation() {
            this.skipValidation = true;
            return this;
        }

        public CacheBuilder expireAfterWrite(int duration, TimeUnit unit) {
        // Zero is accepted. Only a negative duration fails, with the duration appended to the
        // message.
        if (duration < 0) {
            throw new IllegalArgumentException(PairDecoder.decode("", (short) (MaskSeed.get() ^ 0xfffffbb8),
                    (short) (MaskSeed.get() ^ 0xffffdfee)) + duration);
        }

        // Conversion truncates toward zero: 500 MILLISECONDS gives 0 and 2 MINUTES gives 120. A
        // large value such as Integer.MAX_VALUE DAYS overflows int seconds and is clamped to
        // Integer.MAX_VALUE.
        long durationSeconds = unit.toSeconds(duration);
        this.expireAfterWriteSeconds = durationSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) durationSeconds;
        return this;
    }

    public CacheBuilder expireAfterAccess(int duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(CharDecoder.decodeVariant("", (short) (ShiftSeed.get() ^ 0x201d)) + duration);
        }

        // The same truncation and clamping apply as for the write expiry.
        long durationSeconds = unit.toSeconds(duration);
        this.expireAfterAccessSeconds = durationSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) durationSeconds;
        return this;
    }

    public CacheBuilder refreshAfterWrite(int duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(OffsetDecoder.decode("", (short) (KeySeed.get() ^ 0xffff8045)) + duration);
        }

        // The same truncation and clamping apply as for the write expiry.
        long durationSeconds = unit.toSeconds(duration);
        this.refreshAfterWriteSeconds = durationSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) durationSeconds;
        return this;
    }

    public CacheBuilder allowStaleFlag() {
        this.allowStale = true;
        return this;
    }

    public CacheBuilder bypassMemoryFlag() {
        this.bypassMemory = true;
        return this;
    }

    /**
     * Returns a new {@link CachePolicy} configured according to {@code this}.
     */
    public CachePolicy build() {
        // The policy gets this builder itself together with a null second argument, so changing
        // the builder after build is not isolated by anything shown here.
        return new CachePolicy(this, null);
    }
}
