/*
 * Static helpers that pack int arrays into bytes, read a big-endian long back out, return a shared
 * Android Context, and turn keyed strings into text one code point at a time. The two working
 * decoders walk the input with CodePointIterator. For each code point, CharCodec picks the
 * mapping, and the code point's value is shifted by a key mixed with its position.
 */
package app.core;

import android.content.Context;

import java.nio.ByteBuffer;

public class AppUtils {
    public static byte[] toBytes(int[] values) {
        // ByteBuffer writes big-endian by default, four bytes per int, so {1, 258} becomes 00 00
        // 00 01 00 00 01 02; an empty array gives an empty byte array.
        ByteBuffer allocate = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            allocate.putInt(value);
        }
        return allocate.array();
    }

    public static Context getContext() {
        return ContextHolder.context;
    }

    public static String decodeString(String encoded, short key) {
        // The array is sized by UTF-16 char count, which is never less than the code point count,
        // so it cannot overflow. At the end i holds the number of code points written and bounds
        // the String built below.
        int[] decoded = new int[encoded.length()];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift changes with position: with key 5 it is 5, 4, 7 for i = 0, 1, 2, so equal
            // input characters need not give equal output.
            decoded[i] = codec.fromValue((key ^ i) + codec.toValue(codePoint));
            i++;
        }
        return new String(decoded, 0, i);
    }

    public static String decodeStringOffset(String encoded, short key) {
        int[] decoded = new int[encoded.length()];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Unlike decodeString, the shift grows by one per position: key 2 gives 6, 7, 8 for i
            // = 0, 1, 2, and the short key is widened to int before adding.
            decoded[i] = codec.fromValue(key + key + key + i + codec.toValue(codePoint));
            i++;
        }
        return new String(decoded, 0, i);
    }

    // Reads a big-endian long of eight bytes starting at offset.
    public static long readLong(byte[] bytes, int offset) {
        long result = 0L;
        int index = 0;
        while (true) {
            // The same value serves both as the number of bytes read and as the bit shift per
            // step.
            int width = 0x69b4c4d3 ^ 0x51dedba1 ^ 0x386a1f7a;
            if (index >= width) {
                return result;
            }
            // Masking with 0xff stops sign extension, so byte -1 adds 255 instead of all ones.
            // Offset plus the width must stay inside the array, or an
            // ArrayIndexOutOfBoundsException is thrown.
            result = result << width | bytes[offset + index] & 0xff;
            index++;
        }
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeOffsetPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeSingleStringWithOffset(String text, short key) {
        return text;
    }

    public static String decodeStringShifted(String text, short key) {
        return text;
    }

    public static String decodeStringWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithOffset(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }
}
