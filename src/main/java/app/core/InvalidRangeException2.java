/*
 * An IllegalArgumentException whose message is made of two ints: a generated leading text, the
 * first int, a generated separator, then the second int.
 */
package app.core;

public class InvalidRangeException2 extends IllegalArgumentException {
    public InvalidRangeException2(int first, int second) {
        super(buildMessage(first, second));
    }

    /**
     * Static so that it can run inside the super call, before the instance exists.
     */
    private static String buildMessage(int first, int second) {
        StringBuilder sb = new StringBuilder();
        short seed = (short) (SeedState.getSeed() ^ 0xffffeccb);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(next);
            codePoints[index] = codec.toChar(codec.offset(next) - (seed + index));
            index++;
        }
        return sb.append(new String(codePoints, 0, index)).append(first).append(StringDecoderD.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x48e1))).append(second).toString();
    }
}
