/*
 * Collects ranges in order and turns them into a KeylineLayout whose leading positions are spaced
 * origin apart, counted from the first focal range. Each add goes through addRangeInternal, which
 * skips non-positive values and enforces a shape. Sizes may not shrink before the first focal
 * range, and focal ranges must be adjacent and match the first focal size. After the focal ranges,
 * sizes may not grow. toResult needs at least one focal range and records the first and last focal
 * indices in the result.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Builder that collects key lines incrementally and builds a {@link KeylineLayout}.</p>
 */
public final class RangeListBuilder {
    /**
     * Equals the smallest positive float, used as the first constructor argument of every
     * collected KeylineItem.
     */
    public static final float MIN_VALUE = 1.4e-45f;
    public static final int NO_INDEX = -1;

    public final float origin;
    public KeylineItem firstRange;
    public KeylineItem lastRange;
    public int firstIndex = NO_INDEX;
    public int lastIndex = NO_INDEX;
    /**
     * Size of the most recently accepted range, checked by the next non-focal add.
     */
    public float lastEnd = 0;
    public final List<KeylineItem> ranges = new ArrayList<>();

    public RangeListBuilder(float width) {
        this.origin = width;
    }

    /**
     * Add a new key line to the key line state.
     *
     * @return this builder
     */
    public RangeListBuilder addRange(float mask, float availableMask,
            float value) {
        return addRangeInternal(mask, availableMask, value, false);
    }

    public RangeListBuilder addRangeInternal(float mask, float availableMask,
            float value, boolean lockMask) {
        // Skip zero-width key line.
        if (value <= 0f) {
            return this;
        }

        final KeylineItem key = new KeylineItem(MIN_VALUE, mask, availableMask, value);
        if (lockMask) {
            // This is a focal range key line.

            if (firstRange == null) {
                firstRange = key;
                firstIndex = ranges.size();
            }

            // Focal ranges must be adjacent: with lastIndex 2, a focal add at ranges.size() 3
            // passes, but at size 4 a non-focal range lies between them and it throws.
            if (lastIndex != NO_INDEX && ranges.size() - lastIndex > 1) {
                throw new IllegalArgumentException(Utils2.decodeShifted("", (short) (KeySource.key() ^ 0xfffff5b6)));
            }

            // A focal range whose value differs from the first focal range's size is rejected.
            if (value != firstRange.size) {
                short seed = (short) (KeySource.key() ^ 0xfffff03b);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forCode(c);
                    codes[n] = codec.fromIndex((seed ^ n) + codec.toIndex(c));
                    n++;
                }
                throw new IllegalArgumentException(new String(codes, 0, n));
            }
            // Only remember the last focal range key line.
            lastRange = key;
            lastIndex = ranges.size();
        } else {
            // Before any focal range, sizes may not shrink; once a focal range exists lastRange is
            // also set, so only the no-grow check below applies.
            if (firstRange == null && key.size < lastEnd) {
                throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x12), (short) (SecureRandomSource.getSeedInt() ^ 0x5551)));
            }
            if (lastRange != null && key.size > lastEnd) {
                short seed = (short) (RandomSource.nextInt2() ^ 0x34a8);
                short step = (short) (RandomSource.nextInt2() ^ 0x65ca);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forCode(c);
                    codes[n] = codec.fromIndex((n * step ^ seed) + codec.toIndex(c));
                    n++;
                }
                throw new IllegalArgumentException(new String(codes, 0, n));
            }
        }
        lastEnd = key.size;
        ranges.add(key);
        return this;
    }

    /**
     * Add multiple copies of a key line to this key line state. Each copy is placed
     * one key line size after the previous one.
     *
     * @param count number of key lines to add
     * @return this builder
     */
    public RangeListBuilder addRanges(float mask, float mask2,
            float max, int count) {
        // Arguments pass through by position, so mask lands in the offset slot and max in the
        // step-and-value slot of addRangesInternal.
        return addRangesInternal(mask, mask2, max, count, false);
    }

    public RangeListBuilder addRangesInternal(float max, float min, float mask,
            int count, boolean value) {
        // The third parameter is both the step between first arguments and each copy's value. For
        // example, max 10, mask 5 and count 3 add first arguments 10, 15 and 20, each with value
        // 5.
        if (count <= 0 || mask <= 0f) {
            return this;
        }

        for (int i = 0; i < count; i++) {
            addRangeInternal(i * mask + max, min, mask, value);
        }

        return this;
    }

    /**
     * Construct a key line state object from this builder.
     *
     * @return a new key line state instance
     */
    public KeylineLayout toResult() {
        // Without a focal range there is no anchor for positions, so building fails.
        if (firstRange == null) {
            short seed = (short) (RandomState.getSeed() ^ 0xfffffbf4);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forCode(c);
                codes[n] = codec.fromIndex(seed + seed + n + codec.toIndex(c));
                n++;
            }
            throw new IllegalStateException(new String(codes, 0, n));
        }

        final List<KeylineItem> keylines = new ArrayList<>();
        for (int i = 0; i < ranges.size(); i++) {
            KeylineItem cur = ranges.get(i);
            // Positions are anchored at firstRange.position. For example, origin 100 and
            // firstIndex 2 give index 0 the anchor minus 200 and index 3 the anchor plus 100.
            float nextLeading = computePosition(firstRange.position, origin, firstIndex, i);
            KeylineItem kl = new KeylineItem(nextLeading, cur.position, cur.mask, cur.size);
            keylines.add(kl);
        }

        return new KeylineLayout(origin, keylines, firstIndex, lastIndex, null);
    }

    public static float computePosition(float endLeft, float width, int index1, int index2) {
        return endLeft - (width * index1) + (width * index2);
    }
}
