/*
 * A checked exception whose message-taking constructors pass the message through
 * Preconditions3.checkNotEmptyWithMessage before handing it to Exception. The second text argument
 * to that check is built at run time from key providers. The two-argument form also keeps the
 * cause.
 */
package app.core;

public class AppException extends Exception {
    /**
     * Leaves both message and cause null, skipping the non-empty check that the other constructors
     * apply.
     */
    @Deprecated
    public AppException() {
    }

    public AppException(String str) {
        super(Preconditions3.checkNotEmptyWithMessage(str, CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x656f), (short) (RandomState.getSeed() ^ 0x6322))));
    }

    public AppException(String str, Throwable th) {
        super(Preconditions3.checkNotEmptyWithMessage(str, decodeSuffix()), th);
    }

    /**
     * Builds a string one code point at a time: each source code point goes through its CharCodec,
     * shifted by two KeySource-derived keys plus its position.
     */
    private static String decodeSuffix() {
        short key1 = (short) (KeySource.key() ^ 0xffff8da1);
        short key2 = (short) (KeySource.key() ^ 0xffffab79);
        // Sized by UTF-16 length, which is never below the code point count, so the buffer cannot
        // overflow; only the first index entries are used.
        int[] codePoints = new int["".length()];
        int index = 0;
        CodePointIterator iter = new CodePointIterator("");
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codePoints[index] = codec.toChar(key1 + index + codec.offsetOf(cp) + key2);
            index++;
        }
        return new String(codePoints, 0, index);
    }
}
