/*
 * Converts between bytes and hexadecimal text. toHex looks each nibble up in hexDigits, a digit
 * table built once at class load, while fromHex and decodeString resolve a static helper class and
 * method by name through reflection and invoke them. In every reflective call an
 * InvocationTargetException is unwrapped so the helper's own exception reaches the caller.
 * hexValue is a standalone character-to-digit mapping.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HexCodec {
    /**
     * Filled in the static block from a keyed decode of a fixed string, encoded as UTF-8; toHex
     * indexes it with 0 to 15, so it must hold at least 16 bytes.
     */
    public static final byte[] hexDigits;

    static {
        Charset charset = StandardCharsets.UTF_8;
        int firstMask = KeyProviderB.key() ^ (0x67bc858d ^ 0x1bed8c01);
        int secondMask = SecureRandomSource2.key() ^ 0x27c8bf0f;
        String str = CipherReflectionUtil.decodeStringWithOffset("/13579;=?Ajlnprt", (short) (KeySource.key() ^ firstMask), (short) (KeySource.key() ^ secondMask));
        hexDigits = str.getBytes(charset);
    }

    public static String decodeString(byte[] data) throws Throwable {
        int mask = KeyProviderB.key() ^ 0x7c517ab5;
        short classKey = (short) (KeyProviderI.key() ^ mask);
        short classOffset = (short) (KeyProviderI.key() ^ (0x6de268 ^ 0xa31c77f ^ 0xf5a3c970));
        int[] classChars = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            classChars[classLength] = mapper.fromValue(classKey + classLength + mapper.toValue(codePoint) + classOffset);
            classLength++;
        }
        // The class and method names are rebuilt at run time from keyed character mappings, then
        // the method is looked up as a static one taking a byte array.
        Class<?> decoderClass = Class.forName(new String(classChars, 0, classLength));
        Class[] parameterTypes = {byte[].class};
        Object[] arguments = {data};
        short methodKey = (short) (KeySource.key() ^ (0x1b89202b ^ 0xa94e927 ^ 0xeee21e78));
        int[] methodChars = new int["".length()];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.values;
            methodChars[methodLength] = mapper.fromValue((table[methodLength % table.length] ^ methodKey + methodKey + methodLength) + value);
            methodLength++;
        }
        Method method = decoderClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
        try {
            method.setAccessible(true);
            Object result = method.invoke((Object) null, arguments);
            // The helper's result is cast to byte[] and turned into a String with the platform
            // default charset.
            return new String((byte[]) result);

        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Maps a character to its digit value by three ranges whose bounds come from key sources:
     * subtract 48, or subtract 65 then add 10, or subtract 97 then add 10. For example, a
     * character of code 67 that falls in the second range gives 67 - 65 + 10 = 12. Characters
     * outside all three ranges return a computed constant.
     */
    public static int hexValue(char c) {
        int lowerDigit = KeyProviderI.key() ^ (0x6ff4375a ^ 0x8736d1b9);
        if (lowerDigit <= c && c <= (0x5abefcdd ^ 0x7d68ee45 ^ 0x27d612a1)) {
            return c - 48;
        } else {
            int lowerUpperLetter = 0x53dbbb6e ^ 0x403f5ec4 ^ 0x13e4e5eb;
            if (lowerUpperLetter <= c && c <= (0x91c6fdf ^ 0x1291464d ^ 0x1b8d29d4)) {
                return c - 65 + 10;
            } else {
                int lowerLowerLetter = RandomSource.key() ^ 0xd7932dc1;
                if (lowerLowerLetter <= c && c <= (0x674ea11e ^ 0x73693f17 ^ 0x14279e6f)) {
                    return c - 97 + 10;
                } else {
                    return 0x4ee6810e ^ 0xb1197ef1;
                }
            }
        }
    }

    public static byte[] fromHex(String str) throws Throwable {
        int len = str.length();
        // Each pair of characters yields one byte; an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException on the final character.
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            char high = str.charAt(i);
            Class<?> highClass = Class.forName(CryptoUtil2.decodeShiftString("", (short) (RandomState.key() ^ (0x4858a3d3 ^ 0x4858940e))));
            Class[] highTypes = {char.class};
            Object[] highArgs = {high};
            short methodKey = (short) (SeedState.key() ^ (0x7f7e1f52 ^ 0x8081a680));
            int[] methodChars = new int["".length()];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                methodChars[methodLength] = mapper.fromValue(methodKey + methodKey + methodKey + methodLength + mapper.toValue(codePoint));
                methodLength++;
            }
            Method highMethod = highClass.getDeclaredMethod(new String(methodChars, 0, methodLength), highTypes);
            Object highResult;
            try {
                highMethod.setAccessible(true);
                highResult = highMethod.invoke((Object) null, highArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective helper must return an Integer for each character, or this cast throws
            // ClassCastException.
            int highValue = (Integer) highResult;

            char low = str.charAt(i + 1);
            Class<?> lowClass = Class.forName(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderB.key() ^ (0x6998995e ^ 0x96673338)),
                    (short) (KeyProviderB.key() ^ (0x64d8e291 ^ 0x9b275599))));
            Class[] lowTypes = {char.class};
            Object[] lowArgs = {low};
            Method lowMethod = lowClass.getDeclaredMethod(TextTools.decode("",
                    (short) (KeySource.key() ^ (0x68f0db61 ^ 0x5fcbe86b ^ 0xc8c482fe))), lowTypes);
            Object lowResult;
            try {
                lowMethod.setAccessible(true);
                lowResult = lowMethod.invoke((Object) null, lowArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int lowValue = (Integer) lowResult;
            // The high digit is weighted by 16 and the sum narrowed to a byte, so high 10 and low
            // 15 give 175, stored as -81.
            result[i / 2] = (byte) ((highValue * 16) + lowValue);
        }

        return result;
    }

    public static byte[] toHex(byte[] raw) {
        byte[] hex = new byte[raw.length * 2];
        for (int i = 0; i < raw.length; i++) {
            // Masking with 255 makes negative bytes unsigned: -1 becomes 255, giving high nibble
            // 15 and low nibble 15, so both output bytes are hexDigits[15].
            int value = raw[i] & 255;
            byte[] digits = hexDigits;
            int highNibble = value >>> 4;
            hex[i * 2] = digits[highNibble];
            hex[(i * 2) + 1] = digits[value & 15];
        }

        return hex;
    }
}
