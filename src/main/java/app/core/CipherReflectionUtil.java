/*
 * Static helpers that rebuild text from keyed strings, read a little-endian integer from bytes,
 * XOR byte ranges, and build a cipher stream and a static call by reflection. The string decoders
 * near the top walk the input with CodePointIterator. Each code point goes through the CharCodec
 * chosen for it, is shifted by a key mixed with its position, and is mapped back.
 * createCipherStream and invokeStaticIntMethod get their class, method and algorithm names from
 * those decoders at run time, so what they create or call depends on the names produced.
 * setMessage and recordLength write into static fields held by other classes.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherReflectionUtil {
    /**
     * Each output code point is the input code minus (key XOR position), computed by the CharCodec
     * picked for that code point. Example: with key 5, position 0 subtracts 5 and position 1
     * subtracts 4, since 5 ^ 1 is 4. The buffer is sized by UTF-16 length, which is never less
     * than the code-point count, so it cannot overflow. Empty input gives an empty string.
     */
    public static String decodeStringWithXor(String encoded, short key) {
        int[] chars = new int[encoded.length()];
        int count = 0;
        for (CodePointIterator iter = new CodePointIterator(encoded); iter.hasNext(); count++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.charOf(codec.codeOf(cp) - (key ^ count));
        }
        // Only the first count slots are filled; surrogate pairs make count smaller than the
        // buffer.
        return new String(chars, 0, count);
    }

    /**
     * Bytes are combined from the highest index down, so data[offset] becomes the least
     * significant byte. Example: bytes 0x01 0x02 at offset 0 with length 2 give 0x0201, which is
     * 513.
     */
    public static int readLittleEndianInt(byte[] data, int offset, int length) {
        // Rejects a range that runs past the array end and any length above a limit derived from
        // KeyProviderB.getKey(). With more than four bytes, the earliest bytes shifted in would
        // fall out of the int.
        if (offset + length > data.length || length > (KeyProviderB.getKey() ^ (0x3983de34 ^ 0xba2d1550))) {
            throw new IllegalArgumentException();
        }
        int result = 0;
        for (int i = offset + length - 1; i >= offset; i--) {
            // Masking with 0xFF stops a negative byte from sign-extending over the bits already
            // collected.
            result = (result << 8) | (data[i] & 0xFF);
        }
        return result;
    }

    /**
     * Builds and initialises a Cipher from the given key and IV, then creates an instance of a
     * stream class named at run time through its public two-argument constructor, passing the
     * source stream and the cipher. The result is cast to CipherInputStream.
     */
    public static InputStream createCipherStream(InputStream stream, byte[] keyBytes, byte[] ivBytes) throws Throwable {
        IvParameterSpec ivSpec;
        SecretKeySpec keySpec;
        Cipher cipher;
        Class<?> streamClass;
        Class<?>[] constructorParams;
        Object[] constructorArgs;
        Constructor<?> constructor;

        try {
            ivSpec = new IvParameterSpec(ivBytes);
            // The algorithm name for SecretKeySpec comes from ReflectionUtil.decryptString; the
            // key bytes are used as given.
            String algorithmName = ReflectionUtil.decryptString("",
                    (short) (RandomState.getSeed() ^ 0x393dbcb4 ^ 0x1bf99797 ^ 0x22c414a6),
                    (short) (RandomState.getSeed() ^ 0xfc0c31d ^ 0x7987501 ^ 0x858b6f0));
            keySpec = new SecretKeySpec(keyBytes, algorithmName);

            // The transformation name is decoded inline, subtracting nameKey plus the position
            // from each code.
            String cipherName; {
                short nameKey = (short) (SeedState.getSeed() ^ 0x6e5f86fa ^ 0x91a05c37);
                int[] nameChars = new int["".length()];
                int nameCount = 0;
                for (CodePointIterator nameIter = new CodePointIterator(""); nameIter.hasNext(); nameCount++) {
                    int nameCp = nameIter.nextCodePoint();
                    CharCodec nameCodec = CharCodec.forCodePoint(nameCp);
                    nameChars[nameCount] = nameCodec.charOf(nameCodec.codeOf(nameCp) - (nameKey + nameCount));
                }
                cipherName = new String(nameChars, 0, nameCount);
            } {
                cipher = Cipher.getInstance(cipherName);
                // The mode argument is formed by XOR. Cipher.init throws if the key or IV does not
                // suit the transformation, and the outer catch turns that into an IOException.
                cipher.init(0x1381c56b ^ 0x6a0da9a8 ^ 0x798c6cc1, keySpec, ivSpec);
            }

            String streamClassName = AppUtils.decodeString("",
                    (short) (RandomState.getSeed() ^ 0x52c7b556 ^ 0x52c79753));
            streamClass = Class.forName(streamClassName);

            // The parameter and argument arrays must keep the same length and order, because
            // getConstructor matches by parameter types and newInstance passes arguments by
            // position. Index 0 is the source stream and index 1 the cipher.
            constructorParams = new Class<?>[0x62037194 ^ 0x7d9cbd4b ^ 0x1f9fccdd];
            constructorParams[0] = Class.forName(decodeStringWithKey("",
                    (short) (SeedState.getSeed() ^ 0xff71ee5 ^ 0xf008d78c),
                    (short) (SeedState.getSeed() ^ 0x2084ec3c ^ 0xdf7b5054)));

            String dsName = TextTools.decodePair("",
                    (short) (KeySource.key() ^ 0x58eaef4b ^ 0x5f54706d ^ 0xf84160de),
                    (short) (KeySource.key() ^ 0x778ed5b7 ^ 0x879ac1b ^ 0x8008d51a));
            constructorParams[1] = Class.forName(dsName);

            constructorArgs = new Object[0x582e7050 ^ 0x6e032bd2 ^ 0x362d5b80];
            constructorArgs[0] = stream;
            constructorArgs[1] = cipher;

            // getConstructor finds only public constructors; a missing one raises
            // NoSuchMethodException, which the outer catch wraps.
            constructor = streamClass.getConstructor(constructorParams);

            try {
                constructor.setAccessible(true);
                Object instance = constructor.newInstance(constructorArgs);
                return (CipherInputStream) instance;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Exception e) {
            // Every Exception here, including a failed cast, leaves as an IOException that carries
            // only the original message, with no cause attached.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Null or empty text leaves SharedState2.counter as it was; otherwise the counter becomes the
     * UTF-16 length of the text.
     */
    public static void recordLength(String text) {
        if (text != null && !text.isEmpty()) {
            SharedState2.counter = text.length();
        }
    }

    /**
     * Unlike the other decoders, this one adds: each code grows by the DecodeTable.table entry at
     * position modulo the table length, XOR (2*key + position*key2). Example: at position 0 with
     * key 3, it adds table[0] ^ 6. The table must be non-empty whenever the input is non-empty,
     * because of the modulo.
     */
    public static String decodeStringWithKey(String encoded, short key, short key2) {
        int[] chars = new int[encoded.length()];
        int count = 0;
        for (CodePointIterator iter = new CodePointIterator(encoded); iter.hasNext(); count++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.charOf(codec.codeOf(cp) + (DecodeTable.table[count % DecodeTable.table.length]
                    ^ (key + key + count * key2)));
        }
        return new String(chars, 0, count);
    }
    /**
     * Sets SharedState3.label to a decoded text followed by the decimal form of Defaults4.counter,
     * replacing any earlier label.
     */
    public static void setMessage(String prefix) {
        StringBuilder sb = new StringBuilder();
        short key = (short) (KeyProviderB.getKey() ^ 0x12138a1 ^ 0xfedee777);
        int[] chars = new int["".length()];
        int count = 0;
        for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); count++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each code is reduced by three times the key plus the position.
            chars[count] = codec.charOf(codec.codeOf(cp) - (key + key + key + count));
        }
        sb.append(new String(chars, 0, count));
        sb.append(new Integer(Defaults4.counter).toString());
        SharedState3.label = sb.toString();
    }

    /**
     * XORs len bytes of src into dst at the given offsets, front to back; the loop start evaluates
     * to zero. If a range runs past either array, ArrayIndexOutOfBoundsException is thrown after
     * the earlier bytes have already been changed.
     */
    public static void xorInPlace(byte[] dst, int dstPos, byte[] src, int srcPos, int len) {
        for (int i = 0x92262bff ^ 0x92262bff; i < len; i++) {
            dst[dstPos + i] = (byte) (dst[dstPos + i] ^ src[srcPos + i]);
        }
    }

    /**
     * Casting to an unchecked type parameter lets a checked Throwable leave a method that does not
     * declare it; the cast is erased, so the same exception object propagates. The
     * RuntimeException return type allows callers to write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable ex) throws T {
        throw (T) ex;
    }
    /**
     * Shifts a key-derived value and XORs it into base; << binds tighter than ^, and Java uses
     * only the low five bits of an int shift count. The result is passed to a static one-int
     * method whose class and name are decoded at run time, and its Integer result is returned
     * unboxed. Any Throwable reaches the caller unwrapped through rethrowUnchecked.
     */
    public static int invokeStaticIntMethod(int base, long bitMask) {
        try {
            // the shift amount is taken from the low four bits of the mask
            int shifted = base ^ (ShiftKeySource.getKey() ^ 0xd8377072) <<
                    (byte) (int) ((0x10b7f715c1f9a402L ^ 0x5c42b3990a213f1eL ^ 0x4cf5448ccbd89b13L) & bitMask);

            Class<?> clsHelper;
            {
                // The class name is decoded by subtracting table[position] XOR (obfKey + position)
                // from each code.
                int key = 0x814faac6 ^ KeySource.key();
                short obfKey = (short) (key ^ SecureRandomSource.getSeedInt());
                int[] chars = new int["".length()];
                int idx = 0;
                for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); idx++) {
                    int cp = iter.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    chars[idx] = codec.charOf(codec.codeOf(cp)
                            - (DecodeTable.table[idx % DecodeTable.table.length] ^ (obfKey + idx)));
                }
                clsHelper = Class.forName(new String(chars, 0, idx));
            }

            Class<?>[] paramTypes = new Class<?>[]{int.class};
            Object[] args = new Object[]{shifted};

            Method method;
            {
                int nameKey1 = KeyProviderB.getKey() ^ 0x7c514d96;
                int nameKey2 = RandomState.getSeed() ^ 0x21a1cffd ^ 0x42c32e3a;

                // Each key is XORed again with KeyProviderB.getKey(); when getKey() returns the
                // same value on both calls, that part cancels out.
                short obfKey1 = (short) (nameKey1 ^ KeyProviderB.getKey());
                short obfKey2 = (short) (nameKey2 ^ KeyProviderB.getKey());

                int[] chars = new int["".length()];
                int idx = 0;
                for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); idx++) {
                    int cp = iter.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    chars[idx] = codec.charOf(codec.codeOf(cp) - (obfKey1 + idx) + obfKey2);
                }
                String methodName = new String(chars, 0, idx);
                // getDeclaredMethod also finds non-public methods but not inherited ones;
                // setAccessible below makes a non-public one callable.
                method = clsHelper.getDeclaredMethod(methodName, paramTypes);
            }

            try {
                method.setAccessible(true);
                // The receiver is null, so the target must be static; for an instance method,
                // invoke throws NullPointerException.
                Object result = method.invoke(null, args);
                // A null result fails to unbox with NullPointerException, which reaches the caller
                // through the outer catch.
                return (Integer) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Subtracts offset plus the position, then adds key. Example: with offset 10 and key 3,
     * position 0 drops by 7 and position 1 by 8.
     */
    public static String decodeStringWithOffset(String encoded, short offset, short key) {
        int[] chars = new int[encoded.length()];
        int count = 0;
        for (CodePointIterator iter = new CodePointIterator(encoded); iter.hasNext(); count++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            chars[count] = codec.charOf(codec.codeOf(cp) - (offset + count) + key);
        }
        return new String(chars, 0, count);
    }

    /**
     * This overload and every one after it ignore their keys and return the text exactly as
     * passed.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShiftedString(String text, short key) {
        return text;
    }

    public static String decodeShiftedString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringAlternate(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key) {
        return text;
    }

    public static String decodeStringWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithMask(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithOffset2(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithSeed(String text, short key) {
        return text;
    }

    public static String decodeStringWithSeed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeyPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithSeeds(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithXor(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
