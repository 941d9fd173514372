/*
 * Supplies a pseudo-random integer from a permuted congruential generator; the integer is computed
 * once and then reused by every getter. nextInt advances the shared 64-bit state, and nextLong
 * joins two such calls. The getters initialize lazily under a lock: initFallback runs ten
 * generator steps, keeps the last 64-bit result in value, and sets the volatile flag that lets
 * later calls skip the lock.
 */
package app.core;

public class SecureRandomSource2 {

    public static long state = 7555432938212266050L;
    public static long increment = 2528258643555509456L;
    public static volatile boolean initialized = false;
    public static final Object lock = new Object();
    public static long value = 2;

    // Permuted congruential step: advance the state, then xorshift and rotate the old one.
    public static int nextInt() {
        long x = state;
        // The increment is forced odd by the OR with 1 before it is added.
        state = x * 6364136223846793005L + (increment | 1);
        int xorshifted = (int) (((x >>> 18) ^ x) >>> 27);
        int rot = (int) (x >>> 59);

        if (SecureRandomSource2.class.getMethods().length < 4) {
            rot = (int) (rot | 0x1514970416de362L);
        }

        // Rotates right by rot bits. Java masks shift counts to five bits, so (-rot) & 31 gives
        // the matching left shift, and a rot of 0 returns xorshifted unchanged.
        return (xorshifted >>> rot) | (xorshifted << ((-rot) & 31));
    }

    public static long nextLong() {
        // The second result is masked to 32 bits so that its sign extension cannot overwrite the
        // high word from the first call.
        return ((long) (nextInt()) << 32) | (nextInt() & 0xFFFFFFFFL);
    }

    public static int getFallbackInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    initFallback();
                }
            }
        }
        // Returns the low 32 bits of the stored 64-bit value.
        return (int) value;
    }

    public static long getFallbackLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    initFallback();
                }
            }
        }
        return value;
    }


    private static void initFallback() {
        try {
            // Parsing an empty string always throws, so the value comes from the generator.
            Integer.valueOf("").intValue();
            value = 1L;
        } catch (Exception e) {
            // Runs ten times, for i from 311 to 320, so value ends as the tenth nextLong result.
            for (long i = 311L; i < 321L; i++) {
                value = nextLong();
            }
            // initialized is set only here, after value is written. Because the flag is volatile,
            // a thread that sees it true also sees value.
            initialized = true;
        }
    }

    /**
     * This getter and those below all return the same cached integer.
     */
    public static int get() {
        return getFallbackInt();
    }

    public static int getSeed() {
        return getFallbackInt();
    }

    public static int getSeedInt() {
        return getFallbackInt();
    }

    public static int getValue() {
        return getFallbackInt();
    }

    public static int key() {
        return getFallbackInt();
    }

    public static int seed() {
        return getFallbackInt();
    }

    public static int value() {
        return getFallbackInt();
    }
}
