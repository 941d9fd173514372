/*
 * Groups static helpers: code-point transforms that rebuild a string through CharCodec with
 * offsets per position, a packer that pads a byte array into blocks of ints ending in a bit
 * length, a bitwise majority function, an encryption call through javax.crypto.Cipher, and many
 * pass-through text overloads. updateLevel reads and writes shared static fields in CounterHolder,
 * LevelHolder, Counter3 and DefaultValues2. The three-argument decodeOffsetString and the
 * two-argument decodeXorString transform their input, while the same-named overloads with the
 * other arity return it unchanged.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil2 {
    public static double ZERO = 0.0d;
    public static int VALUE_TWO = 2;
    public static int VALUE_THREE = 3;
    public static int VALUE_ONE = 1;
    /**
     * Each code point is mapped to its CharCodec index, lowered by (shift + counter) XOR the
     * DecodeTable entry at counter modulo the table length, and mapped back; Java binds + before
     * ^, so the sum is formed first. result is sized by UTF-16 length, which is never less than
     * the code point count, and only the first counter entries become the string.
     */
    public static String decodeXorString(String s,short shift) {
            char[] encoded = s.toCharArray();

            int[] result = new int[encoded.length];
            int counter = 0;
            CodePointIterator iterator = new CodePointIterator(s);
            while (iterator.hasNext()) {
                int currentCodePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(currentCodePoint);
                result[counter] = codec.fromIndex((codec.toIndex(currentCodePoint) -
                        (shift + counter ^ DecodeTable.table[counter % DecodeTable.table.length])));
                counter++;
            }

            return new String(result, 0, counter);

    }

    /**
     * Returns true only when i1 % 10 is positive and i1 equals
     * DefaultValues2.defaultLabel.length(). With a label length of 13, i1 = 13 gives 13 % 10 = 3
     * and true; with a length and i1 of 20, 20 % 10 = 0, so the loop never runs and the result is
     * false. Negative i1 also gives false.
     */
    public static boolean hasMatchingLength(int i1) {
        for (int i = 0; i < (i1 % 10); i = i + 4) {
            if (i == i1 ||
                    i1 ==   DefaultValues2.defaultLabel.length()) {
                return true;
            }

        }
        return false;
    }

    public static int[] toPaddedIntWords(byte[] input) {
        // blockSize counts input bytes per block, and each block gets 16 ints in the output
        // buffer.
        int blockSize = 0x2f8900f ^ 0x3e8ab708 ^ 0x3c722747;
        int remainder = input.length % blockSize;
        int fullBlocks = input.length / blockSize;
        int tailOffset = KeyProviderI.getKey() ^ (0x54b22385 ^ 0xbc70c554);
        // Fill one more block if we can't fit 64bit length and 1 bit padding.
        int padLength = remainder + 1 + 8 > blockSize ? 0x69f3e0b6 ^ 0x69f3e0b4 : 1;
        // outputLength counts the full input blocks plus padLength extra blocks that hold the tail
        // bytes, the marker byte and the two length ints.
        int outputLength = fullBlocks + padLength;
        IntBuffer intBuffer = IntBuffer.allocate(outputLength * 16);
        ByteBuffer byteBuffer = ByteBuffer.wrap(input);
        int wordSize = 0x6cb3d15 ^ 0xcc916f ^ 0x607ac7e;
        // Whole words are copied in big-endian order, the ByteBuffer default. The leftover bytes,
        // always fewer than wordSize, then go into lastBytes followed by one marker byte, which
        // always fits.
        int wordCount = input.length / wordSize;

        for(int i = 0; i < wordCount; ++i) {
            intBuffer.put(byteBuffer.getInt());
        }

        ByteBuffer lastBytes = ByteBuffer.allocate(wordSize);
        lastBytes.put(byteBuffer).put((byte)(0x184d7193 ^ 0x6a21c932 ^ 0x8d934721));
        // rewind lets getInt read the partial word from its start; bytes past the marker stay zero
        // from allocate.
        lastBytes.rewind();
        intBuffer.put(lastBytes.getInt());
        // The position jumps to tailOffset ints before the end, leaving the ints between as zero,
        // so the two length ints land at the tail; tailOffset depends on KeyProviderI at run time.
        intBuffer.position(intBuffer.capacity() - tailOffset);
        // The long constant makes the product a long, so large input lengths can't overflow int;
        // the high int is written before the low int.
        long bitLengths = input.length * (0x1c386f0b532edb6eL ^ 0x88201e8296f364dL ^ 0x14ba6ee37a41ed2bL);
        intBuffer.put((int)(bitLengths >>> (0x7a7fc104 ^ 0x7a7fc124)));
        intBuffer.put((int)bitLengths);
        return intBuffer.array();



    }

    /**
     * Float.isInfinite is true for positive or negative infinity and false for NaN and every
     * finite value.
     */
    public static boolean isInfinite(float value) {
        return Float.isInfinite(value);
    }

    /**
     * Adds offset and the position to each code point's CharCodec index, then subtracts delta.
     * With offset 3 and delta 1, the third code point (counter 2) moves up by 3 + 2 - 1 = 4.
     */
    public static String decodeOffsetString(String s,short offset,short delta) {
        char[] encoded = s.toCharArray();

        int[] result = new int[encoded.length];
        int counter = 0;
        CodePointIterator iterator = new CodePointIterator(s);
        while (iterator.hasNext()) {
            int currentCodePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(currentCodePoint);
            result[counter] = codec.fromIndex((offset + counter
                    + codec.toIndex(currentCodePoint)) - delta);
            counter++;
        }

        return new String(result, 0, counter);
    }

    /**
     * Uses the same scheme with shift plus position as the offset: with shift 5, the first code
     * point moves 5 places and the second moves 6.
     */
    public static String decodeShiftedString(String s, short shift) {
        int[] result = new int[s.length()];
        int counter = 0;
        CodePointIterator iterator = new CodePointIterator(s);
        while (iterator.hasNext()) {
            int currentCodePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(currentCodePoint);
            result[counter] = codec.fromIndex(shift + counter + codec.toIndex(currentCodePoint));
            counter++;
        }

        return new String(result, 0, counter);
    }
    /**
     * Each result bit is set where at least two of x, y and z have it set; x = 0b1100, y = 0b1010,
     * z = 0 gives 0b1000.
     */
    public static int majority(int x, int y, int z) {
        return (x & y) | (x & z) | (y & z);
    }
    /**
     * Writes i2 to LevelHolder.level only when it is strictly greater than CounterHolder.count.
     * When i2 is equal or smaller, it instead copies Counter3.count into
     * DefaultValues2.defaultCount and leaves the level untouched.
     */
    public static void updateLevel(int i2) {
        if (i2 > CounterHolder.count) {
            LevelHolder.level = i2 ;
        } else {
            DefaultValues2.defaultCount = Counter3.count;
        }
    }
    /**
     * Builds the IV spec and key spec, gets a Cipher by a name built at run time, initializes it
     * for encryption and returns the output of doFinal over the whole plaintext. The checked
     * exceptions from key, IV, provider and padding handling reach the caller unchanged.
     */
    public static byte[] encryptAesCbc(
            byte[] plaintext, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        int key1 = RandomState.getSeed() ^ 0x43064cb1 ^ 0xdf9b731b;
        int key2 =  SeedState.getSeed() ^ 0xb4da82d ^ 0xaaaa609c;
        String algorithmName = CharShifter.decodeWithKeys("",
                (short) (SecureRandomSource2.getFallbackInt() ^ key1),
                (short) (SecureRandomSource2.getFallbackInt() ^ key2));

        SecretKeySpec secretKeySpec =
                new SecretKeySpec(key, algorithmName);

        int key3 = KeyProviderI.getKey() ^ 0x4f59d415 ^ 0xa79b43b8;
        short key4 = (short) (RandomSource.nextInt2() ^ key3);
        int[] chars1 = new int["".length()];
        CodePointIterator codePoints1 = new CodePointIterator("");
        int index2 = 0;

        while (codePoints1.hasNext()) {
            int codePoint = codePoints1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);

            chars1[index2] = codec.fromIndex((key4 + key4 + index2 ^
                    DecodeTable.table[index2 % DecodeTable.table.length]) + codec.toIndex(codePoint));
            index2++;
        }
        String cipherName =
                new String(chars1, 0, index2);
        Cipher cipher =
                Cipher.getInstance(cipherName);
        // init rejects a key or IV that doesn't fit the cipher with InvalidKeyException or
        // InvalidAlgorithmParameterException before any data is processed.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        byte[] ciphertext = cipher.doFinal(plaintext);

        return ciphertext;
    }

    /**
     * Every overload from here to the end of the class returns text as passed and never reads its
     * key arguments.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeHex(String text, short key) {
        return text;
    }

    public static String decodeKeyString(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMappedString(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodeMaskedString(String text, short key) {
        return text;
    }

    public static String decodeMixedString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeObfCode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeOffsetString(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShiftString(String text, short key) {
        return text;
    }

    public static String decodeShiftStringWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeShort(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key) {
        return text;
    }

    public static String decodeStringWithPrefixAndShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSum(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSumMask1(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeTwoKeyString(String text, short key1, short key2) {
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

    public static String decodeWithSeed(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeXorString(String text, short key1, short key2) {
        return text;
    }

    public static String opt(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
