/*
 * Static helpers for JCE decryption with a caller-supplied key and IV, big-endian integer reads,
 * byte swapping, per-code-point string decoding, a bit-reversed hash check and a reflective
 * integer derivation. The decoding loops all share one pattern: walk the code points, ask
 * CharCodec for each one's offset, shift that offset by a key that depends on the position, and
 * map it back to a char. Their keys are XORed from shared static sources such as KeySource,
 * RandomSource, SeedState and KeyProviderB, so results depend on those states.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Returns false for every flags value.
     */
    public static boolean isEnabled(int flags) {
        return false;
    }

    /**
     * Wraps iv in an IvParameterSpec, builds a SecretKeySpec from keyBytes under a computed
     * algorithm name, and runs doFinal over all of data. Any JCE failure, such as a bad key length
     * or bad padding, propagates unchanged to the caller.
     */
    public static byte[] decrypt(byte[] data, byte[] keyBytes, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec iv2 = new IvParameterSpec(iv);
        int key = RandomSource.nextInt2() ^ 0x286cc25c;
        short s = (short) (KeySource.key() ^ (0x5a281ef6 ^ 0x1c2b1cc2 ^ 0xb9fcf38d));
        short keyOffset = (short) (KeySource.key() ^ key);
        int length = "".length();
        int[] buffer = new int[length];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int value = iterator.next();
            CharCodec unit = CharCodec.forCodePoint(value);
            // The shift grows by one for each position, so the same input code point decodes
            // differently at index 0 and at index 1.
            buffer[i] = unit.toChar((s + i + unit.getOffset(value)) - keyOffset);
            i++;
        }
        String name = new String(buffer, 0, i);
        SecretKeySpec key2 = new SecretKeySpec(keyBytes, name);
        int key3 = KeySource.key() ^ (0x1afc02a1 ^ 0x644c0400);
        Cipher cipher = Cipher.getInstance(StringDecoderB.decodeString("", (short) (KeySource.key() ^ key3)));
        // The mode evaluates to 2 (decrypt).
        cipher.init(0x77b3f3b3 ^ 0x77b3f3b1, key2, iv2);
        return cipher.doFinal(data);
    }

    /**
     * Reads n bytes starting at i as a big-endian unsigned value, for example bytes 0x01 0x02 with
     * n=2 give 0x0102 = 258.
     */
    public static int readInt(byte[] array, int i, int n) {
        // Only overruns past the end are rejected, with an IllegalArgumentException.
        if (i + n > array.length) {
            throw new IllegalArgumentException();
        }

        int r = 0;
        // Each step shifts earlier bytes up by 8 bits, so when n is above 4 only the last four
        // bytes remain in r.
        for (int j = 0; j < n; j++) {
            r <<= 8;
            int offset = i + j;
            int v = array[offset] & 0xFF;
            r |= v;
        }

        return r;
    }

    /**
     * The buffer is sized in UTF-16 units, and a string never has more code points than units, so
     * it always fits. The result holds exactly index code points.
     */
    public static String decode(String input, short key1, short key2) {
        int[] buffer = new int[input.length()];
        CodePointIterator codePoints = new CodePointIterator(input);

        int index = 0;
        while (codePoints.hasNext()) {
            int codePoint = codePoints.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The key varies by position: at index 0 it is key1, and at index 3 it is key1 ^ (key2
            // * 3).
            int decodeKey = (key1 ^ (key2 * index));
            buffer[index] = codec.toChar(codec.getOffset(codePoint) - decodeKey);
            ++index;
        }
        return new String(buffer, 0, index);
    }

    /**
     * Compares the bit-reversed hash, for example Integer.reverse(1) = 0x80000000, with the
     * hashCode of HashReference.value.
     */
    public static boolean isHashMatch(int hash) {
        return Integer.reverse(hash) == HashReference.value.hashCode();
    }

    /**
     * Swaps the high and low bytes, so 0x1234 becomes 0x3412. The & 0xFF drops the sign bits that
     * a negative short carries into >>>.
     */
    public static short swapBytes(short n) {
        return (short) (((n << 8) & 0xFFFF) | ((n >>> 8) & 0xFF));
    }

    /**
     * Folds intValue and the bits of longValue through two reflectively invoked static int
     * methods, mixing in XOR terms from the shared seed sources. Exceptions thrown inside an
     * invoked method reach the caller as themselves, which is why the method declares Throwable.
     */
    public static int deriveValue(int intValue, long longValue) throws Throwable {
        int mixed = (intValue ^ (SeedState.getSeed() ^ (0x47da124 ^ 0xa47cf537))) << 7 ^ 0x41;
        int mask = (int) ((SecureRandomSource2.getFallbackLong() ^ 0x73096b17d8377011L) & longValue);
        int parseKey = KeyProviderI.getValue() ^ 0xe8c295a4;
        short key = (short) (RandomSource.nextInt2() ^ parseKey);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[index] = codec.toChar(codec.getOffset(codePoint) - (key ^ index));
            index++;
        }
        String baseStr = new String(chars, 0, index);
        int radix = SecureRandomSource.getSeedInt() ^ 0x8d93136c;
        int genValue = Integer.parseInt(baseStr, radix) ^ mask;
        int shiftKey = SecureRandomSource.getSeedInt() ^ 0x726cf771;
        short key2 = (short) (KeyProviderI.getValue() ^ shiftKey);
        short key3 = (short) (KeyProviderI.getValue() ^ (0x47f081d6 ^ 0xb80f4ca8));
        int[] chars2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.getOffset(codePoint);
            short[] decodeTable = DecodeTable.table;
            chars2[index2] = codec.toChar(offset - (decodeTable[index2 % decodeTable.length] ^ index2 * key3 + key2));
            index2++;
        }
        // Shift binds looser than minus, so this is genValue << (parsed - 650). The right factor
        // is 5 * genValue, so genValue = 1 with a shift of 0 gives 1 + 2 * 5 = 11.
        int expValue = genValue + ((genValue << Integer.parseInt(new String(chars2, 0, index2), radix) - 650) + genValue) * ((genValue << 2) + genValue);
        int classKey = KeyProviderB.getKey() ^ 0x83aea3f3;
        Class<?> cls = Class.forName(StringDecoderE.decodeShifted("", (short) (RandomSource.nextInt2() ^ classKey)));
        Class[] paramTypes = {int.class};
        Object[] args = {expValue};
        int methodKey = SeedState.getSeed() ^ 0x5e18034c;
        Method expMethod = cls.getDeclaredMethod(DecodeStringHelper.decodeString("", (short) (SeedState.getSeed() ^ methodKey)), paramTypes);
        Object expResult;
        try {
            expMethod.setAccessible(true);
            expResult = expMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Rethrows the invoked method's own exception rather than the reflection wrapper.
            throw e.getCause();
        }

        int state = mixed ^ ((Integer) expResult).intValue();
        // Only the bits of longValue selected by the mask become the shift count.
        byte shift = (byte) (int) ((0x222a836581c39cf5L ^ 0x734863e6c700147aL ^ 0x5162e08346c38880L) & longValue);
        short key4 = (short) (KeyProviderB.getKey() ^ (0x6bddd892 ^ 0x7091d7f9 ^ 0xe4b3cb52));
        short key5 = (short) (KeyProviderB.getKey() ^ (0x65f18146 ^ 0x9a0e2a50));
        int[] chars3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.getOffset(codePoint);
            short[] decodeTable = DecodeTable.table;
            chars3[index3] = codec.toChar((decodeTable[index3 % decodeTable.length] ^ key4 + key4 + index3 * key5) + offset);
            index3++;
        }
        // By precedence this is state ^ ((parsed + 20) << shift).
        int finalResult = state ^ Integer.parseInt(new String(chars3, 0, index3), radix) + 20 << shift;

        short key6 = (short) (KeyProviderB.getKey() ^ (0x10b9e93a ^ 0x40d1d493 ^ 0xaf97c8b6));
        short key7 = (short) (KeyProviderB.getKey() ^ (0x7622f17f ^ 0x89dd6f89));
        int[] chars4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars4[index4] = codec.toChar((index4 * key7 ^ key6) + codec.getOffset(codePoint));
            index4++;
        }

        Class<?> cls2 = Class.forName(new String(chars4, 0, index4));
        Class[] paramTypes2 = {int.class};
        Object[] args2 = {finalResult};
        short key8 = (short) (KeyProviderB.getKey() ^ (0x24f5d707 ^ 0x2f5cb913 ^ 0xf456ef6a));
        int[] chars5 = new int["".length()];
        CodePointIterator iterator5 = new CodePointIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars5[index5] = codec.toChar(key8 + key8 + index5 + codec.getOffset(codePoint));
            index5++;
        }

        Method decMethod = cls2.getDeclaredMethod(new String(chars5, 0, index5), paramTypes2);
        Object decResult;
        try {
            decMethod.setAccessible(true);
            decResult = decMethod.invoke(null, args2);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Fails with ClassCastException if the invoked method returns anything but an Integer.
        Integer derivedValue2 = (Integer) decResult;

        return derivedValue2.intValue();
    }

    /**
     * This method and the other single-key decode variants below return text unchanged and ignore
     * their keys.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeRecordString(String text, short key) {
        return text;
    }

    public static String decodeShort(String text, short key) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSwap(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    private static int key;

    public static int getKey() {
        return key;
    }
}
