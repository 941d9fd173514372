/*
 * Keeps a string as encoded bytes under a fixed name and turns them back into text in toString.
 * The constructor gives ByteArrayData a name from StringDecoder and the bytes from encode.
 * toString builds a charset name one code point at a time from seed-derived keys, decodes the
 * stored bytes with it, and places the text between two decoded pieces.
 */
package app.core;

import java.io.UnsupportedEncodingException;

/**
 * Byte data holding an encoded string.
 */
public class EncodedText extends ByteArrayData {

    /**
     * Creates an <code>EncodedText</code> object for a given string.
     *
     * @param value String to be converted.
     */
    public EncodedText(String value) {
        super(StringDecoder.decodePair("", (short) (SeedProvider.getSeed() ^ 0xffffdae3), (short) (SeedProvider.getSeed() ^ 0xffff87ce)), encode(value));
    }

    public static byte[] encode(String value) {
        try {
            // The charset name comes from StringDecoder.decodeText. If the platform does not
            // support it, the UnsupportedEncodingException is wrapped in an unchecked
            // RuntimeException, so callers have no checked exception to handle.
            return value.getBytes(StringDecoder.decodeText("", (short) (PrimarySeed.getSeed() ^ 0xffffda94)));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(MessageDecoder.decode("", (short) (SecondarySeed.getSeed() ^ 0x3b13)));
            byte[] data = getData();
            short key = (short) (RandomState.getSeed() ^ 0x419d);
            // The array is sized to the source's UTF-16 length, which is never smaller than its
            // code point count, so it always has room; only the first count entries make up the
            // name.
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasMore()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by three times the key plus its position, so the same
                // character at two positions gives two different results.
                codePoints[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            String charsetName = new String(codePoints, 0, count);
            return builder.append(new String(data, charsetName))
                    .append(MessageDecoder.decodePair("", (short) (SeedProvider.getSeed() ^ 0xffff9e5a),
                            (short) (SeedProvider.getSeed() ^ 0xffffd47b)))
                    .toString();
        } catch (UnsupportedEncodingException e2) {
            // Reached when the built charset name is not supported. The AssertionError message is
            // built with its own key, subtracting twice the key plus the position from each code
            // point.
            final String errorMessage;
            {
                short key = (short) (SeedProvider.getSeed() ^ 0xffff996a);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasMore()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                    count++;
                }
                errorMessage = new String(codePoints, 0, count);
            }
            throw new AssertionError(errorMessage);
        }
    }

    /**
     * Returns text unchanged and ignores key; the next three methods do the same.
     */
    public static String decodeName(String text, short key) {
        return text;
    }

    public static String getEncKey(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }
}
