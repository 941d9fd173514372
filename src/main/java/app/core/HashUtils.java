/*
 * Joins two strings around a separator, turns the result's bytes into a Base64 string and puts a
 * fixed prefix in front of it.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public final class HashUtils {

    // Joins both values with a separator and returns a prefixed hash of the encoded bytes.
    public static String hashPair(String a, String b) {
        try {
            // Order matters: a, separator, b; swapping the arguments gives a different joined
            // string.
            String joined = new StringBuilder()
                    .append(a)
                    .append(DualKeyCodec.decode("\n", (short) (KeySource.key() ^ 0xffffb994),
                            (short) (KeySource.key() ^ 0xfffff946)))
                    .append(b)
                    .toString();
            // The charset name is decoded at run time, so getBytes can throw
            // UnsupportedEncodingException, caught below.
            String encoding = Utils2.decodeMasked("", (short) (ShiftSource.value() ^ 0xffffc568));
            String digest = ByteRange.of(joined.getBytes(encoding)).toBase64();
            return new StringBuilder()
                    .append(StringCodec.unmask("", (short) (RandomSource.nextInt2() ^ 0x1837)))
                    .append(digest)
                    .toString();
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset is treated as impossible and surfaces as an unchecked
            // AssertionError.
            throw new AssertionError();
        }
    }
}
