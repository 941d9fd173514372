/*
 * Named byte data whose name and charset names are not kept as plain text but rebuilt at run time
 * from stored text and key values. The constructor encodes the given string with a charset name
 * rebuilt by encodeToBytes and hands it to NamedByteData under a rebuilt name. toString rebuilds a
 * prefix, decodes the held bytes with another rebuilt charset name, and appends a rebuilt suffix.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public class EncodedString extends NamedByteData {


    public EncodedString(String str) {
        super(AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffffd585)), encodeToBytes(str));
    }

    /**
     * Rebuilds a charset name one code point at a time, then encodes the string with it. Each
     * value is mixed with two keys and with a table entry chosen by the index modulo the table
     * length. An unknown charset is rethrown unchecked as RuntimeException.
     */
    public static byte[] encodeToBytes(String str) {
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x27a3);
        short fallbackInt2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b50);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            codePoints[i] = codec.fromValue((table[i % table.length] ^ fallbackInt + fallbackInt + i * fallbackInt2) + value);
            i++;
        }
        String charsetName = new String(codePoints, 0, i);
        try {
            return str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns prefix plus held data decoded with the rebuilt charset plus suffix. An
     * UnsupportedEncodingException becomes an AssertionError whose message is rebuilt in the same
     * way.
     */
    @Override
    public String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            short key = (short) (KeySource.key() ^ 0xffffae4e);
            short key2 = (short) (KeySource.key() ^ 0xffffa640);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[i] = codec.fromValue((i * key2 ^ key) + codec.toValue(codePoint));
                i++;
            }
            StringBuilder append = sb.append(new String(codePoints, 0, i));
            byte[] data = getData();
            String str = ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b6a));
            StringBuilder append2 = append.append(new String(data, str));
            String str2 = TextTools.decode("",
                    (short) (KeySource.key() ^ 0xffff849c),
                    (short) (KeySource.key() ^ 0xffffd78c));
            return append2.append(str2).toString();
        } catch (UnsupportedEncodingException e) {
            short key = (short) (ErrorKeySource.key() ^ 0xffffa66e);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + i));
                i++;
            }
            throw new AssertionError(new String(codePoints, 0, i));
        }
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
