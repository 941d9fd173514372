package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the text of a scanned code into a record of one kind ({@link BaseRecord}), or gives null when the text is
 * not of that kind. A subclass parses under one of the method names below; each hands on to the next, and the last
 * gives null. The static helpers read the text and the prefixed fields of it.
 */
public abstract class TextParser {

    public BaseRecord parse(DataPacket packet) {
        return decode(packet);
    }

    public BaseRecord decode(DataPacket packet) {
        return parseChallenge(packet);
    }

    public BaseRecord parseChallenge(DataPacket packet) {
        return parseResponse(packet);
    }

    public BaseRecord parseResponse(DataPacket packet) {
        return null;
    }

    /** The text of the scan, without a leading byte order mark. */
    public static String extractText(DataPacket packet) {
        String text = packet.getLabel();
        if (text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        return text;
    }

    public static String readText(DataPacket packet) {
        return extractText(packet);
    }

    public static String textOf(DataPacket packet) {
        return extractText(packet);
    }

    public static String contentOf(DataPacket packet) {
        return extractText(packet);
    }

    public static String readAll(DataPacket packet) {
        return extractText(packet);
    }

    /** Whether the value is exactly {@code length} decimal digits. */
    public static boolean hasValidChars(CharSequence value, int length) {
        if (value == null || length <= 0 || length != value.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean hasMinLength(CharSequence value, int length) {
        return hasValidChars(value, length);
    }

    public static String[] maybeWrap(String value) {
        return value == null ? null : new String[]{value};
    }

    public static String[] normalize(String value) {
        return maybeWrap(value);
    }

    /**
     * The values of every field of the text that starts with the prefix, each up to the next unescaped end
     * character (a backslash escapes the next character), or null when there is none.
     */
    public static String[] splitOn(String prefix, String rawText, char endChar, boolean trim) {
        List<String> matches = null;
        int i = 0;
        int max = rawText.length();
        while (i < max) {
            i = rawText.indexOf(prefix, i);
            if (i < 0) {
                break;
            }
            i += prefix.length();
            int start = i;
            boolean more = true;
            while (more) {
                i = rawText.indexOf(endChar, i);
                if (i < 0) {
                    i = rawText.length();
                    more = false;
                } else if (countPrecedingBackslashes(rawText, i) % 2 != 0) {
                    i++;
                } else {
                    if (matches == null) {
                        matches = new ArrayList<>(3);
                    }
                    String element = unescapeBackslash(rawText.substring(start, i));
                    if (trim) {
                        element = element.trim();
                    }
                    if (!element.isEmpty()) {
                        matches.add(element);
                    }
                    i++;
                    more = false;
                }
            }
        }
        if (matches == null || matches.isEmpty()) {
            return null;
        }
        return matches.toArray(new String[0]);
    }

    /** The value of the first field that starts with the prefix, or null. */
    public static String replaceOn(String prefix, String rawText, char endChar, boolean trim) {
        String[] matches = splitOn(prefix, rawText, endChar, trim);
        return matches == null ? null : matches[0];
    }

    public static String extractValue(String prefix, String rawText, char endChar, boolean trim) {
        return replaceOn(prefix, rawText, endChar, trim);
    }

    private static int countPrecedingBackslashes(CharSequence s, int pos) {
        int count = 0;
        for (int i = pos - 1; i >= 0; i--) {
            if (s.charAt(i) == '\\') {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    private static String unescapeBackslash(String escaped) {
        int backslash = escaped.indexOf('\\');
        if (backslash < 0) {
            return escaped;
        }
        int max = escaped.length();
        StringBuilder unescaped = new StringBuilder(max - 1);
        unescaped.append(escaped, 0, backslash);
        boolean nextIsEscaped = false;
        for (int i = backslash; i < max; i++) {
            char c = escaped.charAt(i);
            if (nextIsEscaped || c != '\\') {
                unescaped.append(c);
                nextIsEscaped = false;
            } else {
                nextIsEscaped = true;
            }
        }
        return unescaped.toString();
    }
}
