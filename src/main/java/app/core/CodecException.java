/*
 * An IOException whose message places the two integers between text segments that are computed
 * when the exception is built.
 */
package app.core;

import java.io.IOException;

public final class CodecException extends IOException {
    public CodecException(int i, int i2) {
        super(buildMessage(i, i2));
    }

    /**
     * The message is a first computed segment, then i, a second segment, then i2 and a final
     * segment; 108 is only the builder's starting capacity.
     */
    private static String buildMessage(int i, int i2) {
        StringBuilder sb = new StringBuilder(108);
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6d67);
        int[] codePoints = new int[""
                .length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(key + key + key + count + codec.mod(codePoint));
            count++;
        }
        return sb.append(new String(codePoints, 0, count)).append(i)
                .append(CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ 0xffffcd6a), (short) (KeySource.key() ^ 0xffff9a87))).append(i2)
                .append(TextTools.decodeSingleKey("", (short) (RandomState.getSeed() ^ 0x6ff0))).toString();
    }
}
