/*
 * Static helpers for HTTP messages. They read a numeric header, collect the field names listed in
 * one named response header to compare or filter request headers, and parse header elements with
 * name=value parameters out of a Buffer2. They also hand parsed cookies to a CookieJar, decide
 * whether a response carries a body, and scan strings. Several header names and both delimiter
 * sets are built at run time from key-shifted literals. The delimiter sets are built once in the
 * static initializer and then shared by readQuotedString and readToken.
 */
package app.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class HttpHeaders {
    /**
     * Stop set for readQuotedString: it holds the closing quote and the escape byte whose
     * following byte is copied literally.
     */
    public static final ByteString3 QUOTE_DELIMITERS;
    /**
     * Stop set for readToken; a token runs up to the first byte from this set.
     */
    public static final ByteString3 TOKEN_DELIMITERS;

    static {
        // Decode the obfuscated delimiter set used inside quoted strings
        final short key = (short) (OffsetSource.value() ^ 0xffffabf6);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            // Each code point is lowered by three times the key plus its index.
            codes[i] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + i));
            i++;
        }
        QUOTE_DELIMITERS = ByteString3.encode(new String(codes, 0, i));
        TOKEN_DELIMITERS = ByteString3.encode(StringScrambler.decodeString("", (short) (OffsetSource.value() ^ 0xffffe23a)));
    }

    /**
     * Returns the numeric header value of {@code response}, or -1 if it is missing or not a number.
     */
    public static long getHeaderNumber(final Response4 response) {
        return parseHeaderNumber(response.headers());
    }

    public static long parseHeaderNumber(final Headers headers) {
        // Decode the obfuscated header name
        final short key = (short) (ShiftSource.value() ^ 0x2679);
        final short offset = (short) (ShiftSource.value() ^ 0x625d);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            // Each code point is lowered by the key plus its index and then raised by the offset,
            // giving the header name that is looked up.
            codes[i] = codec.fromCode(codec.toCode(codePoint) - (key + i) + offset);
            i++;
        }
        // A missing header yields null, which parseLong maps to -1.
        return parseLong(headers.get(new String(codes, 0, i)));
    }

    public static long parseLong(final String string) {
        if (string == null) {
            return -1L;
        }

        try {
            // Negative values pass through as parsed, so a header value of "-1" cannot be told
            // apart from a missing or non-numeric one.
            return Long.parseLong(string);
        } catch (final NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * Returns true if every field listed by {@code response} has the same values in {@code cachedResponseHeaders} and {@code requestHeaders}.
     */
    public static boolean headersMatch(final Response4 response, final Headers cachedResponseHeaders, final Endpoint requestHeaders) {
        // An empty field set makes the loop skip and returns true; the first field whose two value
        // lists differ returns false.
        for (final String field : listedFields(response)) {
            if (!ByteCounts.equal(cachedResponseHeaders.values(field), requestHeaders.values(field))) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSpecialField(final Response4 response) {
        return hasSpecialField(response.headers());
    }

    public static boolean hasVaryAll(final Response4 response) {
        // Gives the same result as hasSpecialField(response).
        return hasSpecialField(response);
    }

    public static boolean hasSpecialField(final Headers responseHeaders) {
        final Set<String> fields = listedFieldNames(responseHeaders);
        // Decode the obfuscated field name
        final short key = (short) (TweakSource.value() ^ 0xe3e);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            // Each code point is raised by three times the key plus its index; the lookup ignores
            // case whenever the set is the TreeSet built in listedFieldNames.
            codes[i] = codec.fromCode(key + key + key + i + codec.toCode(codePoint));
            i++;
        }
        return fields.contains(new String(codes, 0, i));
    }

    public static Set<String> listedFields(final Response4 response) {
        return listedFieldNames(response.headers());
    }

    /**
     * Returns the case-insensitive set of field names listed in the matching headers of {@code responseHeaders}, never {@code null}.
     */
    public static Set<String> listedFieldNames(final Headers responseHeaders) {
        // Starts as the shared immutable empty set and is replaced by a case-insensitive TreeSet
        // only when a matching header appears, so callers must not add to the result.
        Set<String> result = Collections.emptySet();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            // Header names are matched ignoring case, and every matching header contributes, not
            // just the first.
            if (!StringScrambler.decodeOffsetString("", (short) (OffsetSource.value() ^ 0xffff9698),
                    (short) (OffsetSource.value() ^ 0xffffd862)).equalsIgnoreCase(responseHeaders.name(i))) {
                continue;
            }

            final String value = responseHeaders.value(i);
            if (result.isEmpty()) {
                result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            }
            // Each piece is trimmed before it is added, so repeated names collapse regardless of
            // case; an empty header value adds the empty string.
            for (final String varyField : value.split(TextTools.decodeKeyed("", (short) (SeedSource.value() ^ 0x1131)))) {
                result.add(varyField.trim());
            }
        }
        return result;
    }

    public static Headers getMatchingRequestHeaders(final Response4 response) {
        // The names are taken from the request of the network response, not from
        // response.request().
        return filterRequestHeaders(response.networkResponse().request().headers(), response.headers());
    }

    /**
     * Returns the headers of {@code requestHeaders} whose names are listed in {@code responseHeaders}.
     */
    public static Headers filterRequestHeaders(final Headers requestHeaders, final Headers responseHeaders) {
        final Set<String> fields = listedFieldNames(responseHeaders);
        // With no listed names, an empty header list is returned without scanning the request.
        if (fields.isEmpty()) {
            return new HeaderList().build();
        }

        final HeaderList result = new HeaderList();
        for (int i = 0, size = requestHeaders.size(); i < size; i++) {
            final String fieldName = requestHeaders.name(i);
            // The TreeSet lookup ignores case, while the copied name and value keep the request's
            // spelling. Repeated request headers are all copied, in order.
            if (fields.contains(fieldName)) {
                result.addChecked(fieldName, requestHeaders.value(i));
            }
        }
        return result.build();
    }

    public static List<MediaType4> parseCookies(final Headers headers, final String cookieHeader) {
        final List<MediaType4> cookies = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            final String name = headers.name(i);
            // Every header with the given name, matched ignoring case, is parsed into the same
            // list in header order.
            if (cookieHeader.equalsIgnoreCase(name)) {
                parseCookieHeader(cookies, new Buffer2().writeUtf8(headers.value(i)));
            }
        }
        return cookies;
    }

    /**
     * Parses the elements of one header value into {@code result}; stops silently on malformed input.
     */
    public static void parseCookieHeader(final List<MediaType4> result, final Buffer2 valueText) {
        // Holds the name of the element being parsed; a parameter name that turns out to have no
        // '=' is carried over here as the next element's name.
        String firstElement1 = null;
        while (true) {
            // Read the element name unless one is left over from the previous element.
            if (firstElement1 == null) {
                skipCommas(valueText);
                firstElement1 = readToken(valueText);
                if (firstElement1 == null) return;
            }

            // Records whether a comma came between the element name and the next token; this is
            // one input to the single-value test below.
            final boolean commaPrefixed = skipCommas(valueText);
            String secondElement = readToken(valueText);
            // A null token with data left means the next byte cannot start a token, so parsing
            // stops without adding this element; at the end of input the element is added with no
            // parameters.
            if (secondElement == null) {
                if (!valueText.exhausted()) return;
                result.add(new MediaType4(firstElement1, Collections.emptyMap()));
                return;
            }

            // The '=' signs right after the token are counted and not consumed as part of it; this
            // count decides between a single value and a parameter.
            int spacesFound = countAndSkip(valueText, (byte) '=');
            final boolean commaSuffixed = skipCommas(valueText);

            // A single unnamed value, kept together with its trailing '=' signs
            if (!commaPrefixed && (commaSuffixed || valueText.exhausted())) {
                result.add(new MediaType4(firstElement1, Collections.singletonMap(null, secondElement + repeat('=', spacesFound))));
                firstElement1 = null;
                continue;
            }

            final Map<String, String> values = new LinkedHashMap<>();
            // '=' signs after spaces are counted too, so "realm = x" parses like "realm=x".
            spacesFound += countAndSkip(valueText, (byte) '=');
            while (true) {
                if (secondElement == null) {
                    secondElement = readToken(valueText);
                    if (skipCommas(valueText)) break;
                    spacesFound = countAndSkip(valueText, (byte) '=');
                }

                // No '=' means the token starts the next element.
                if (spacesFound == 0) {
                    break;
                } else if (spacesFound > 1) {
                    return;
                }

                // A comma right after '=' leaves the parameter without a value, which ends
                // parsing.
                if (skipCommas(valueText)) {
                    return;
                }
                final String value;
                if (!valueText.exhausted() && valueText.getByte(0) == '"') {
                    value = readQuotedString(valueText);
                } else {
                    value = readToken(valueText);
                }
                if (value == null) {
                    return;
                }
                // A parameter name given twice ends the whole parse and drops this element.
                final String replaced = values.put(secondElement, value);
                if (replaced != null) {
                    // Same key defined at least twice
                    return;
                }

                // Each value must be followed by a comma or the end of input.
                if (!skipCommas(valueText) && !valueText.exhausted()) {
                    return;
                }

                secondElement = null;
            }
            result.add(new MediaType4(firstElement1, values));
            // The token that broke the loop, which may be null, becomes the next element's name.
            firstElement1 = secondElement;
        }
    }

    /**
     * Skips spaces, tabs and commas in {@code buffer} and returns true if a comma was found.
     */
    public static boolean skipCommas(final Buffer2 buffer) {
        boolean commaFound = false;
        while (!buffer.exhausted()) {
            final byte b = buffer.getByte(0);
            if (b == ',') {
                buffer.readByte();
                commaFound = true;
            } else if (b == ' ' || b == '\t') {
                buffer.readByte();
            } else {
                break;
            }
        }
        return commaFound;
    }

    /**
     * Consumes consecutive occurrences of {@code ch} and returns how many there were.
     */
    public static int countAndSkip(final Buffer2 buffer, final byte ch) {
        int count = 0;
        while (!buffer.exhausted() && buffer.getByte(0) == ch) {
            count++;
            buffer.readByte();
        }
        return count;
    }

    /**
     * Reads a double-quoted string, returning its contents. Returns null if the string is not terminated.
     */
    public static String readQuotedString(final Buffer2 buffer) {
        // Precondition: the buffer starts at a quote. Otherwise that byte is consumed and
        // IllegalArgumentException is thrown.
        if (buffer.readByte() != '"') throw new IllegalArgumentException();

        final Buffer2 result = new Buffer2();
        while (true) {
            final long i = buffer.indexOfElement(QUOTE_DELIMITERS);
            if( i == -1L ) {
                return null; // No closing quote character.
            }

            if (buffer.getByte(i) == '"') {
                // The bytes before the quote go into result, and the quote itself is consumed so
                // the buffer continues after the string.
                result.copyFrom(buffer, i);
                buffer.readByte(); // Consume '"'.
                return result.readUtf8();
            }

            // The buffer contains an escaped character.
            if (buffer.size() == i + 1) {
                return null; // Dangling escape character.
            }
            result.copyFrom(buffer, i);
            buffer.readByte(); // Consume the escape character.
            // The byte after the escape is copied as is, even when it is a quote or another escape
            // byte, and the search resumes after it.
            result.copyFrom(buffer, 1L); // Copy escaped character
        }
    }

    /**
     * Reads the token up to the next delimiter or the end, or returns null if it is empty.
     */
    public static String readToken(final Buffer2 buffer) {
        try {
            final long tokenLength = buffer.indexOfElement(TOKEN_DELIMITERS);

            final long untilOffset = tokenLength != -1 ? tokenLength : buffer.size();
            // An empty token returns null and consumes nothing. Callers use this to detect a
            // delimiter or the end of input.
            return untilOffset != 0 ? buffer.readUtf8(untilOffset) : null;
        } catch (final EOFException impossible) {
            // Cannot occur, because untilOffset never exceeds the buffer size.
            throw new AssertionError();
        }
    }

    /**
     * A count of zero gives an empty string; a negative count throws NegativeArraySizeException.
     */
    public static String repeat(char c, final int count) {
        final char[] array = new char[count];
        Arrays.fill(array, c);
        return new String(array);
    }

    public static void receiveHeaders(final CookieJar cookieJar, final ProxyAddress url, final Headers headers) {
        // An identity check against NO_COOKIES skips parsing entirely.
        if (cookieJar == CookieJar.NO_COOKIES) return;

        final List<CookieEntry> cookies = CookieEntry.parseAll(url, headers);
        if (cookies.isEmpty()) return;

        cookieJar.saveFromResponse(url, cookies);
    }

    /**
     * Returns true if the request method and status indicate that this response has a (possibly 0-length) body.
     */
    public static boolean hasValidBody(final Response4 response) {
        // The request method is compared case-sensitively with a built name; a match means no
        // body.
        if (response.request().method().equals(StringCipher.decodeSum("", (short) (SeedSource.value() ^ 0x60bf),
                (short) (SeedSource.value() ^ 0x745)))) {
            return false;
        }

        final int responseCode = response.code();
        // Statuses outside 100 to 199, other than 204 and 304, always count as having a body; for
        // example, 200 returns true, while 204 and 150 fall through.
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true;
        }

        // A body-less status still has a body when the headers declare one.
        if (getHeaderNumber(response) == -1L) {
            final String headerValue = response.header(StringCipher.decodeOffset("", (short) (TweakSource.value() ^ 0x519d)));
            final short key = (short) (SeedSource.value() ^ 0x3782);
            final int[] codes = new int["".length()];
            final CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                final int codePoint = iterator.next();
                final CharCodec codec = CharCodec.of(codePoint);
                codes[i] = codec.fromCode(key + i + codec.toCode(codePoint));
                i++;
            }
            // equalsIgnoreCase(null) is false, so a missing second header returns false.
            if (!new String(codes, 0, i).equalsIgnoreCase(headerValue)) {
                return false;
            }
        }
        return true;
    }

    public static int skipUntil(final String input, int pos, final String characters) {
        // Returns input.length() when no character from characters is found; a start already at or
        // past the end is returned unchanged.
        for (; pos < input.length(); pos++) {
            if (characters.indexOf(input.charAt(pos)) != -1) {
                break;
            }
        }
        return pos;
    }

    public static int skipWhitespace(final String input, int pos) {
        for (; pos < input.length(); pos++) {
            final char c = input.charAt(pos);
            // Only spaces and tabs are skipped, not other whitespace.
            if (c != ' ' && c != '\t') {
                break;
            }
        }
        return pos;
    }

    public static int parseSeconds(final String value, final int defaultValue) {
        try {
            final long seconds = Long.parseLong(value);
            // Values are clamped: "99999999999" gives Integer.MAX_VALUE and "-3" gives 0. Values
            // beyond the long range, null and "abc" all throw NumberFormatException and give
            // defaultValue.
            if (seconds > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else if (seconds < 0) {
                return 0;
            } else {
                return (int) seconds;
            }
        } catch (final NumberFormatException e) {
            return defaultValue;
        }
    }
}
