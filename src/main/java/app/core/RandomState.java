/*
 * Supplies an int seed to the string-decoding helpers, computed under double-checked locking from
 * a 32-word generator in static fields. nextStateWord mixes four words at fixed distances from
 * cursor, writes two words back and moves cursor back one slot modulo 32; nextLong joins two such
 * words into a long. The words are stored as longs but read and written as ints, so only their low
 * 32 bits take part. The accessors get, getValue, key, seed and value all return getSeed.
 */
package app.core;

public class RandomState {
    /**
     * Volatile, so a thread that reads true also sees the seed written before it and can skip the
     * lock.
     */
    public static volatile boolean initialized = false;
    public static final Object lock = new Object();
    /**
     * getSeed replaces this value and returns its low 32 bits.
     */
    public static long seed = 32L;
    /**
     * Index of the current word in the ring, kept within 0 to 31 by masking with 0x1f.
     */
    public static int cursor = 0;
    public static long stateWord0 = 3134589301917822759L;
    public static long stateWord1 = 3536407529908567275L;
    public static long stateWord2 = 4289768841981376758L;
    public static long stateWord3 = 6213510620528349103L;
    public static long stateWord4 = 8551482189737032182L;
    public static long stateWord5 = 4673265766326049407L;
    public static long stateWord6 = 4889247229499452261L;
    public static long stateWord7 = 4263801649964897418L;
    public static long stateWord8 = 8613682706738757016L;
    public static long stateWord9 = 8475293441042760693L;
    public static long stateWord10 = 557495816196126981L;
    public static long stateWord11 = 8276914001192258807L;
    public static long stateWord12 = 6413954116224315362L;
    public static long stateWord13 = 4668827151859537675L;
    public static long stateWord14 = 7247980282715586862L;
    public static long stateWord15 = 8119980091721362125L;
    public static long stateWord16 = 8972834187171453597L;
    public static long stateWord17 = 676134505262757192L;
    public static long stateWord18 = 1825524901066294316L;
    public static long stateWord19 = 4587595982314598811L;
    public static long stateWord20 = 2661187416874353886L;
    public static long stateWord21 = 9122066281781843322L;
    public static long stateWord22 = 3894755079853986717L;
    public static long stateWord23 = 3544826346108633706L;
    public static long stateWord24 = 125559857929507755L;
    public static long stateWord25 = 4699143726824049889L;
    public static long stateWord26 = 1175908550225274254L;
    public static long stateWord27 = 5808047544997480711L;
    public static long stateWord28 = 222693900436845568L;
    public static long stateWord29 = 85379830866257654L;
    public static long stateWord30 = 7960029023509660758L;
    public static long stateWord31 = 5248727528782037030L;

    public static void setStateWord(int index, int value) {
        // Widens the int to long with sign extension; an index outside 0 to 31 changes nothing.
        switch (index) {
            case 0:
                stateWord0 = value;
                return;
            case 1:
                stateWord1 = value;
                return;
            case 2:
                stateWord2 = value;
                return;
            case 3:
                stateWord3 = value;
                return;
            case 4:
                stateWord4 = value;
                return;
            case 5:
                stateWord5 = value;
                return;
            case 6:
                stateWord6 = value;
                return;
            case 7:
                stateWord7 = value;
                return;
            case 8:
                stateWord8 = value;
                return;
            case 9:
                stateWord9 = value;
                return;
            case 10:
                stateWord10 = value;
                return;
            case 11:
                stateWord11 = value;
                return;
            case 12:
                stateWord12 = value;
                return;
            case 13:
                stateWord13 = value;
                return;
            case 14:
                stateWord14 = value;
                return;
            case 15:
                stateWord15 = value;
                return;
            case 16:
                stateWord16 = value;
                return;
            case 17:
                stateWord17 = value;
                return;
            case 18:
                stateWord18 = value;
                return;
            case 19:
                stateWord19 = value;
                return;
            case 20:
                stateWord20 = value;
                return;
            case 21:
                stateWord21 = value;
                return;
            case 22:
                stateWord22 = value;
                return;
            case 23:
                stateWord23 = value;
                return;
            case 24:
                stateWord24 = value;
                return;
            case 25:
                stateWord25 = value;
                return;
            case 26:
                stateWord26 = value;
                return;
            case 27:
                stateWord27 = value;
                return;
            case 28:
                stateWord28 = value;
                return;
            case 29:
                stateWord29 = value;
                return;
            case 30:
                stateWord30 = value;
                return;
            case 31:
                stateWord31 = value;
                return;
            default:
                return;
        }
    }

    public static int getStateWord(int index) {
        // Returns the low 32 bits of the selected word; an index outside 0 to 31 returns 0.
        switch (index) {
            case 0:
                return (int) stateWord0;
            case 1:
                return (int) stateWord1;
            case 2:
                return (int) stateWord2;
            case 3:
                return (int) stateWord3;
            case 4:
                return (int) stateWord4;
            case 5:
                return (int) stateWord5;
            case 6:
                return (int) stateWord6;
            case 7:
                return (int) stateWord7;
            case 8:
                return (int) stateWord8;
            case 9:
                return (int) stateWord9;
            case 10:
                return (int) stateWord10;
            case 11:
                return (int) stateWord11;
            case 12:
                return (int) stateWord12;
            case 13:
                return (int) stateWord13;
            case 14:
                return (int) stateWord14;
            case 15:
                return (int) stateWord15;
            case 16:
                return (int) stateWord16;
            case 17:
                return (int) stateWord17;
            case 18:
                return (int) stateWord18;
            case 19:
                return (int) stateWord19;
            case 20:
                return (int) stateWord20;
            case 21:
                return (int) stateWord21;
            case 22:
                return (int) stateWord22;
            case 23:
                return (int) stateWord23;
            case 24:
                return (int) stateWord24;
            case 25:
                return (int) stateWord25;
            case 26:
                return (int) stateWord26;
            case 27:
                return (int) stateWord27;
            case 28:
                return (int) stateWord28;
            case 29:
                return (int) stateWord29;
            case 30:
                return (int) stateWord30;
            case 31:
                return (int) stateWord31;
            default:
                return 0;
        }
    }

    // Advances the 32-word ring buffer generator and returns the new current word.
    public static int nextStateWord() {
        // + binds tighter than &, so cursor + 31 & 0x1f is (cursor - 1) mod 32; for example,
        // cursor 0 gives 31. previous is the word just behind cursor.
        int previous = getStateWord(cursor + 31 & 0x1f);
        // word13 mixes the current word with a right-shift-xor of the word three slots ahead.
        int word13 = getStateWord(cursor) ^ shiftRightXor(8, getStateWord(cursor + 3 & 0x1f));
        // word2410 mixes left-shift-xors of the words 24 and 10 slots ahead.
        int word2410 = shiftLeftXor(-19, getStateWord(cursor + 24 & 0x1f)) ^ shiftLeftXor(-14, getStateWord(cursor + 10 & 0x1f));
        // Both writes use only values read above, so the order of these two setStateWord calls
        // does not change the result.
        setStateWord(cursor, word13 ^ word2410);
        setStateWord(cursor + 31 & 0x1f, shiftLeftXor(-11, previous) ^ shiftLeftXor(-7, word13) ^ shiftLeftXor(-13, word2410));
        // Cursor moves back one slot, so the word just written behind the old cursor is the one
        // returned.
        cursor = cursor + 31 & 0x1f;
        if (RandomState.class.isMemberClass()) {
            setStateWord(cursor, previous | word2410);
        }
        return getStateWord(cursor);
    }

    public static int getSeed() {
        // The unsynchronized read is the fast path; the second check inside the lock keeps two
        // threads from both initializing.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // If Class.forName succeeds, seed becomes the class's hash plus one and
                        // initialized stays false, so later calls try again.
                        seed = Class.forName("%%=").hashCode() + 1;
                    } catch (Exception e) {
                        int repeatCount = 456;
                        // Runs ten times, from 456 to 465, advancing the generator by 20 words;
                        // only the last long is kept.
                        while (repeatCount < 466) {
                            repeatCount++;
                            seed = nextLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        // The cast keeps the low 32 bits of the long seed.
        return (int) seed;
    }

    public static long nextLong() {
        // Java evaluates left to right, so the first call gives the high 32 bits and the second
        // the low 32 bits. The mask stops sign extension of the low word from overwriting the high
        // half.
        return (long) nextStateWord() << 32 | nextStateWord() & 0xffffffffL;
    }

    /**
     * Takes the shift negated: shiftLeftXor(-19, v) computes (v << 19) ^ v. A positive argument
     * shifts by its negation masked to five bits, so 5 shifts by 27.
     */
    public static int shiftLeftXor(int shift, int value) {
        return value << -shift ^ value;
    }

    /**
     * An unsigned shift keeps the sign bit from spreading: shiftRightXor(8, 0x80000000) gives
     * 0x80800000.
     */
    public static int shiftRightXor(int shift, int value) {
        return value >>> shift ^ value;
    }

    /**
     * This and the four methods after it are aliases that return the same getSeed result.
     */
    public static int get() {
        return getSeed();
    }

    public static int getValue() {
        return getSeed();
    }

    public static int key() {
        return getSeed();
    }

    public static int seed() {
        return getSeed();
    }

    public static int value() {
        return getSeed();
    }
}
