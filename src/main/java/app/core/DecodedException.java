/*
 * Wraps a throwable in a checked exception whose message is a decoded prefix followed by the
 * cause's message.
 */
package app.core;

public class DecodedException extends Exception {
    public DecodedException(Throwable cause) {
        super(buildMessage(cause), cause);
    }

    // Decodes the message prefix and appends the cause's message.
    private static String buildMessage(Throwable cause) {
        StringBuilder sb = new StringBuilder();
        // Two successive fetchNextId calls give the two keys, and each code point's value is
        // lowered by its index plus both keys; for example, index 2 with keys 5 and 3 is lowered
        // by 10.
        short m = (short) (KeySource.fetchNextId() ^ 0x5a1f);
        short m2 = (short) (KeySource.fetchNextId() ^ 0x2e9f);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.of(c);
            codePoints[i] = codec.fromValue((codec.toValue(c) - (i + m)) - m2);
            i++;
        }
        return sb.append(new String(codePoints, 0, i)).append(cause.getMessage()).toString();
    }
}
