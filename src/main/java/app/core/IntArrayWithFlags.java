/*
 * Pairs an int array with an int flag word. The constructor rejects nonzero flags combined with an
 * empty array. The factories of (flags 0), ofWithFlags and getDefault (DEFAULT_IDS with
 * ResourceIds23.DEFAULT_VALUE) all route through that constructor, so every instance obeys the
 * rule.
 */
package app.core;

public final class IntArrayWithFlags {

    public static final int[] DEFAULT_IDS = new int[]{ResourceIds20.ID_ONE, ResourceIds20.ID_TWO, ResourceIds20.ID_THREE, ResourceIds20.ID_FOUR};
    public final int[] values;
    public final int flags;

    public IntArrayWithFlags(int[] values, int flags) {
        // Flags 0 with an empty array is accepted, while flags 5 with an empty array throws
        // IllegalArgumentException. Because of short-circuiting, a null array is only dereferenced
        // when flags are nonzero.
        if (flags != 0 && values.length == 0) {
            short shift = (short) (RandomSource.nextInt2() ^ 0x59a4);
            String raw = "";
            int[] codes = new int[raw.length()];
            CodePointIterator it = new CodePointIterator(raw);
            int idx = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec codec = CharCodec.of(cp);
                codes[idx] = codec.decodeCodePoint(codec.offsetOf(cp) - (shift + shift + shift + idx));
                idx++;
            }
            String msg = new String(codes, 0, idx);
            throw new IllegalArgumentException(msg);
        }
        // The caller's array is stored by reference, and getValues returns that same array, so
        // later writes to it are visible through this object.
        this.values = values;
        this.flags = flags;
    }

    public static IntArrayWithFlags of(int[] values) {
        return new IntArrayWithFlags(values, 0);
    }

    public static IntArrayWithFlags ofWithFlags(int[] values, int flags) {
        return new IntArrayWithFlags(values, flags);
    }

    public static IntArrayWithFlags getDefault() {
        return ofWithFlags(DEFAULT_IDS, ResourceIds23.DEFAULT_VALUE);
    }

    public int[] getValues() {
        return this.values;
    }

    public int getFlags() {
        return this.flags;
    }
}
