/*
 * Holds single-bit int flags and builds two constants in a static initializer. Each loop walks a
 * string by code point, maps each through GlyphMapper with seed-derived keys, and collects the
 * results. One result becomes DECODED_VALUE. Two others give the package and class names of
 * SERVICE_COMPONENT.
 */
package app.core;

import android.content.ComponentName;

/**
 * Holds a component name, a deprecated string and int flags.
 */
public final class ServiceConstants {
    
    // Flag values (int)
    public static int FLAG_NONE = 0x0;
    /**
     * Each flag occupies one distinct bit, so flags combine with bitwise or: FLAG_FIRST |
     * FLAG_THIRD is 0x5.
     */
    public static int FLAG_FIRST = 0x1;
    public static int FLAG_SECOND = 0x2;
    public static int FLAG_THIRD = 0x4;
    public static int FLAG_FOURTH = 0x8;
    public static int FLAG_FIFTH = 0x10;
    public static int FLAG_SIXTH = 0x20;
    /**
     * Has the same value as FLAG_FIRST.
     */
    public static int FLAG_DEFAULT = 0x1;
    
    // Component built from decoded package and class names
    public static final ComponentName SERVICE_COMPONENT;
    
    @Deprecated
    public static final String DECODED_VALUE;

    static {
        short key = (short) (RandomSource.nextInt2() ^ 0x4c2b);
        // Sized to the input length because each input code point yields exactly one output code
        // point.
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // Adds the key twice plus the position to each decoded code point before re-encoding.
            codePoints[index] = mapper.encode(key + key + index + mapper.decode(codePoint));
            index++;
        }
        DECODED_VALUE = new String(codePoints, 0, index);
        short firstKey = (short) (SeedState.getSeed() ^ 0xffffe69d);
        short secondKey = (short) (SeedState.getSeed() ^ 0xfffff1a4);
        int[] packageCodePoints = new int["".length()];
        StringCursor packageCursor = new StringCursor("");
        int packageIndex = 0;
        while (packageCursor.hasNext()) {
            int codePoint = packageCursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // This loop subtracts firstKey plus the position, then secondKey, the reverse
            // direction of the loop above.
            packageCodePoints[packageIndex] = mapper.encode(mapper.decode(codePoint) - (firstKey + packageIndex) - secondKey);
            packageIndex++;
        }
        String packageName = new String(packageCodePoints, 0, packageIndex);
        String className = Utils2.decodeShifted("", (short) (SeedState.getSeed() ^ 0xffffd728));
        // Built once, when the class is initialized.
        SERVICE_COMPONENT = new ComponentName(packageName, className);
    }
}
