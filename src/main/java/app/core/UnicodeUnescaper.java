/*
 * Replaces each match of unicodePattern with the character whose hexadecimal code follows the
 * first two characters of the match. Text that matches nothing is kept as it is.
 */
package app.core;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UnicodeUnescaper {
    public static final Pattern unicodePattern = Pattern.compile(Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 10765), (short) (SecureRandomSource2.getFallbackInt() ^ 3643)));

    public static String unescape(String s) {
        // Null and empty input skip the matching and are returned as given.
        if (!TextUtils.isEmpty(s)) {
            Matcher matcher = unicodePattern.matcher(s);
            // Created only at the first match, so a string with no match is returned as the same
            // object.
            StringBuffer sb = null;
            while (matcher.find()) {
                if (sb == null) {
                    sb = new StringBuffer();
                }
                // For example, a match whose part after its first two characters is 41 parses to
                // 65 and becomes "A". A part of 1F600 becomes a two-char surrogate pair.
                matcher.appendReplacement(sb, new String(Character.toChars(Integer.parseInt(matcher.group().substring(2), 16))));
            }
            if (sb != null) {
                matcher.appendTail(sb);
                s = sb.toString();
            }
        }
        return s;
    }
}
