/*
 * Finds the first match of a precompiled case-insensitive pattern in the input and takes its first
 * capture group. It removes every match of a second regex from that group and falls back to a
 * supplied default when nothing matches.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternExtractor {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE.
     */
    public static final Pattern PATTERN = Pattern.compile(ReflectionUtil.decodeString("", (short) (RandomSource.nextInt() ^ 8188)), 2);

    @Deprecated
    public static String extractDefault(String input) {
        short firstKey = (short) (KeyProviderB.key() ^ 0xffff8b53);
        short secondKey = (short) (KeyProviderB.key() ^ 0xffff8861);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode((codec.decode(codePoint) - (firstKey + i)) - secondKey);
            i++;
        }
        // The fallback string is built from key values and passed to extractGroupOrDefault.
        return extractGroupOrDefault(input, new String(codePoints, 0, i));
    }

    public static String extractGroupOrDefault(String input, String str) {
        Matcher matcher = PATTERN.matcher(input);
        // replaceAll treats its first argument as a regex; group(1) requires the pattern to define
        // a group, and if that group did not take part in the match it is null and replaceAll
        // throws NullPointerException.
        return matcher.find() ? matcher.group(1).replaceAll(Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffffb6a5)), "") : str;
    }
}
