package app.core;

import java.util.ArrayList;
import java.util.List;

/** Reads the header fields that the HTTP client acts on. */
public final class HeaderUtils {
    /**
     * The field that records the protocol a response came over. The names of the fields that the client
     * acts on are library constants that this source never shows: they are left blank.
     */
    public static final String proxyHeader = "";
    /** The field with the length of the body. */
    public static final String lengthHeader = "";
    /** The field that lists the request fields a response varies on. */
    public static final String varyHeader = "";
    /** The field with the media type of the body. */
    public static final String typeHeader = "";
    /** The field that names the target of a redirect. */
    public static final String locationHeader = "";
    /** What precedes the quoted realm of a challenge. */
    public static final String realmPrefix = "";

    private HeaderUtils() {
    }

    /** The Content-Length of {@code headers}, or -1 if absent or not a number. */
    public static long parseLength(RawResponse headers) {
        String value = headers.get(lengthHeader);
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long contentLength(HttpResponse2 response) {
        return parseLength(response.headers());
    }

    /** True if the response varies on "*": it can't be cached. */
    public static boolean hasVary(HttpResponse2 response) {
        RawResponse headers = response.headers();
        for (int i = 0, size = headers.size(); i < size; i++) {
            if (!varyHeader.equalsIgnoreCase(headers.name(i))) {
                continue;
            }
            for (String field : headers.value(i).split(",")) {
                if (field.trim().equals("*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Parses the challenges (scheme and realm) in the fields named {@code challengeHeader}. */
    public static List<AuthChallenge> parseChallenges(RawResponse headers, String challengeHeader) {
        List<AuthChallenge> result = new ArrayList<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            if (!challengeHeader.equalsIgnoreCase(headers.name(i))) {
                continue;
            }
            String value = headers.value(i);
            int pos = 0;
            while (pos < value.length()) {
                int tokenStart = pos;
                pos = skipUntil(value, pos, " ");
                String scheme = value.substring(tokenStart, pos).trim();
                pos = skipWhitespace(value, pos);
                String realm = realmPrefix + '"';
                if (!value.regionMatches(true, pos, realm, 0, realm.length())) {
                    break;
                }
                pos += realm.length();
                int realmStart = pos;
                pos = skipUntil(value, pos, "\"");
                String realmValue = value.substring(realmStart, pos);
                pos++;
                pos = skipUntil(value, pos, ",");
                pos++;
                pos = skipWhitespace(value, pos);
                result.add(new AuthChallenge(scheme, realmValue));
            }
        }
        return result;
    }

    private static int skipUntil(String input, int pos, String characters) {
        for (; pos < input.length(); pos++) {
            if (characters.indexOf(input.charAt(pos)) != -1) {
                break;
            }
        }
        return pos;
    }

    private static int skipWhitespace(String input, int pos) {
        for (; pos < input.length(); pos++) {
            char c = input.charAt(pos);
            if (c != ' ' && c != '\t') {
                break;
            }
        }
        return pos;
    }

}
