/*
 * Holds one constant, NAME, built once at class load. Each code point of a source string is
 * shifted by an amount derived from two runtime values and its position.
 */
package app.core;

public class StringConstants {
    public static final String NAME;

    static {
        int mask = SeedState.getSeed() ^ (0x3d72bfa0 ^ 0x636ac037);
        short shift = (short) (KeyProviderB.getValue() ^ mask);
        int[] codePoints = new int[""
                .length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Each code point moves up by three times the shift plus its own index.
            codePoints[index] = shifter.fromValue(shift + shift + shift + index + shifter.toValue(codePoint));
            index++;
        }
        NAME = new String(codePoints, 0, index);
    }
}
