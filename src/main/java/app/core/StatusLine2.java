/*
 * Models an HTTP status line as a protocol, a three-digit code and a message. parse accepts two
 * prefix forms, both built at runtime. In the first, the character at index 7 selects HTTP/1.0 or
 * HTTP/1.1 and the code starts at index 9. The second is fixed to HTTP/1.0, with the code starting
 * at index 4. get copies the three values from a Response4, and toString rebuilds a line from a
 * protocol-dependent prefix, the code and the message.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class StatusLine2 {
    public static final int HTTP_PERM_REDIRECT = 308;
    public static final int HTTP_CONTINUE = 100;
    public static final int HTTP_TEMP_REDIRECT = 307;
    public final int code;
    public final Protocol protocol;
    public final String message;

    public StatusLine2(Protocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    public static StatusLine2 get(Response4 response) {
        return new StatusLine2(response.protocol(), response.code(), response.message());
    }

    public static StatusLine2 parse(String statusLine) throws IOException {
        int codeStart;
        Protocol protocol;
        boolean startsWithPrefix = statusLine.startsWith(AppUtils.decodeStringOffset("", (short) (KeyProviderB.getKey() ^ 0xffffbb2f)));
        // Message prefix for every ProtocolException below, decoded at runtime.
        short base = (short) (KeyProviderI.getKey() ^ 0xffff8e55);
        short offset = (short) (KeyProviderI.getKey() ^ 0xffff8118);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(base + count + codec.decode(codePoint) - offset);
            count++;
        }
        String errorPrefix = new String(codePoints, 0, count);
        if (startsWithPrefix) {
            // In this form, index 8 must hold a space. A shorter line or any other character there
            // is rejected before the version digit is read.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException(errorPrefix + statusLine);
            }
            char charCode = statusLine.charAt(7);
            int statusDigit = charCode - '0';
            // Only '0' and '1' are accepted, giving HTTP_1_0 and HTTP_1_1. Any other character,
            // including a non-digit whose offset from '0' is some other value, throws.
            if (statusDigit == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (statusDigit == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException(errorPrefix + statusLine);
            }
            codeStart = 9;
        } else if (statusLine.startsWith(TextTools.decodeSimple("", (short) (SeedState.getSeed() ^ 0xffffaace)))) {
            codeStart = 4;
            protocol = Protocol.HTTP_1_0;
        } else {
            throw new ProtocolException(errorPrefix + statusLine);
        }
        // Three characters must follow codeStart for the code, so with codeStart 9 the line needs
        // at least 12 characters.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException(errorPrefix + statusLine);
        }
        try {
            // Integer.parseInt also accepts a leading sign, so a substring such as "+20" parses.
            // Other non-numeric text reaches the NumberFormatException handler.
            int i = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
            String message = "";
            // Any text after the code must begin with a space, and the message is everything after
            // that space. For example, "200 OK" from codeStart gives code 200 and message "OK". If
            // nothing follows the code, the message stays empty.
            if (statusLine.length() > codeStart + 3) {
                char charCode=statusLine.charAt(codeStart + 3);
                if (charCode != ' ') {
                    throw new ProtocolException(errorPrefix + statusLine);
                }
                message = statusLine.substring(codeStart + 4);
            }
            return new StatusLine2(protocol, i, message);
        } catch (NumberFormatException e) {
            // A non-numeric code is reported as a ProtocolException with the same prefix as the
            // other format errors, so callers see one IOException type.
            throw new ProtocolException(errorPrefix + statusLine);
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String prefix;
        // The leading text is decoded at runtime from an encoded literal.
        if (protocol == Protocol.HTTP_1_0) {
            short base = (short) (SeedState.getSeed() ^ 0xffffb28f);
            short step = (short) (SeedState.getSeed() ^ 0xffffd012);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.decode(codePoint) - (count * step ^ base));
                count++;
            }
            prefix = new String(codePoints, 0, count);
        } else {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x1833);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.decode(codePoint) - (key ^ count));
                count++;
            }
            prefix = new String(codePoints, 0, count);
        }
        result.append(prefix);
        // The message and its space are left out only when message is null, so the empty message
        // that parse can produce still leaves a trailing space.
        result.append(' ').append(code);
        if (message != null) {
            result.append(' ').append(message);
        }
        return result.toString();
    }
}
