/*
 * Holds one regex compiled once at class load, plus two string checks that differ in how they
 * treat whitespace.
 */
package app.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    public static final Pattern PATTERN;

    static {
        // Decode the pattern text
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3cea);
        short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7ae);
        int[] codes = new int["".length()];
        CharStream chars = new CharStream("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each output code is the input character's code plus the key, the offset and the
            // character's position, so equal characters at different positions map to different
            // codes.
            codes[i] = codec.fromCode(key + i + codec.toCode(ch) + offset);
            i++;
        }
        PATTERN = Pattern.compile(new String(codes, 0, i));
    }


    /**
     * Null and empty both give null; a string of spaces is not empty, so it is returned unchanged.
     */
    public static String nullIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }


    /**
     * Unlike nullIfEmpty, this trims first, so null, empty and whitespace-only strings all count
     * as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
