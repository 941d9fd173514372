/*
 * Static helpers of several kinds. String transforms rebuild each code point from its CharCodec
 * offset plus a key and its position. A block-compression routine hashes 32-bit words. A
 * reflective call takes its class and method names from those transforms. Small setters write
 * shared state, and a routine copies a stream into a file.
 */
package app.core;

import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringDecoderC {
    public static void flushState(int frameId) {
        int activeScale = CacheKey.scale;
        float counter = CounterHolder.count;
        // The pause is CacheKey.scale minus the last decimal digit of ExpectedHash.defaultCount;
        // for example, scale 50 and count 123 give 47.
        int interval = (int) (activeScale - (ExpectedHash.defaultCount % 10));
        StringDecoderW.pause(interval);
    }

    // Looks up a static int method by decoded class and method names and applies it to a value derived from the mask.
    public static int invokeReflective(int arg, long mask) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // Fixed constants are mixed with the bits of KeyProviderZ's long seed that survive
            // mask, so mask decides which seed bits affect the result.
            int seed = 0x583aaa9f ^ 0x2b33e0c7 ^ 0x7301b62f
                    ^ (int) ((KeyProviderZ.getSeedLong() ^ (0x4fb25dbe38718212L ^ 0xa05ca3b6b5e29191L)) & mask);

            int base = KeyProviderP.getSeed() ^ 0xa1e7a478;
            // The low four bits of a parsed number plus one, so the radix falls between 1 and 16.
            int radix = (Integer.parseInt(decodeOffset("", (short) (KeyProviderR.getSeed() ^ base)), KeyProviderI.getSeed() ^ 0xe8c2e6c3) & 0xF) + 1;
            short offset = (short) (KeyProviderH.getSeed() ^ (0x5f415d15 ^ 0xa0bef9c2));
            int[] plainChars = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int idx = 0;
            while (it.hasNext()) {
                int defaultCP = it.next();
                CharCodec codec = CharCodec.forCodePoint(defaultCP);
                plainChars[idx] = codec.toChar(offset + idx + codec.offsetOf(defaultCP));
                idx++;
            }
            String plain = new String(plainChars, 0, idx);

            int num = Integer.parseInt(plain, radix);
            // A polynomial in seed, where num >> 18 scales one term and sets the shift in another;
            // int arithmetic wraps silently on overflow.
            int mod = seed * seed + seed + (num >> 18) * seed * (seed << 2) + (seed << 2) * (seed << (num >> 18));

            short fallbackOffset = (short) (KeyProviderR.getSeed() ^ (0x5558eb00 ^ 0x91e9ebf ^ 0x5c46144d));
            int[] classChars = new int["".length()];
            CodePointIterator classIt = new CodePointIterator("");
            int classIdx = 0;
            while (classIt.hasNext()) {
                int defaultCP = classIt.next();
                CharCodec codec = CharCodec.forCodePoint(defaultCP);
                classChars[classIdx] = codec.toChar(fallbackOffset + fallbackOffset + fallbackOffset + classIdx + codec.offsetOf(defaultCP));
                classIdx++;
            }

            // The class is loaded by the name the loop produced, and its declared method taking
            // one int is made accessible and called statically with mod.
            Class<?> clazz = Class.forName(new String(classChars, 0, classIdx));
            int fallback = KeyProviderR.getSeed() ^ (0x4c56c552 ^ 0x94618831);
            int deobfuscation = KeyProviderX.key() ^ 0x814fcdbb;
            Method m = clazz.getDeclaredMethod(StringDecoderA.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ fallback),
                    (short) (RandomSource.nextInt2() ^ deobfuscation)), int.class);

            Object z;
            try {
                m.setAccessible(true);
                z = m.invoke(null, mod);
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception, so callers see it rather than the reflection
                // wrapper; the outer catch rethrows it unchecked.
                throw e.getCause();
            }
            // The returned int is XORed into arg, so equal bits cancel.
            return arg ^ ((Integer) z).intValue();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each output code point is the input's codec offset plus (table entry XOR (2*key + idx)),
     * cycling through KeyTable.table by position, because + binds tighter than ^. Empty input
     * yields an empty string.
     */
    public static String decodeOffset(String input, short key) {
        int[] result = new int[input.length()];
        CodePointIterator it = new CodePointIterator(input);
        int idx = 0;
        while (it.hasNext()) {
            int defaultCP = it.next();
            CharCodec codec = CharCodec.forCodePoint(defaultCP);
            int defaultVal = codec.offsetOf(defaultCP);
            result[idx] = codec.toChar((KeyTable.table[idx % KeyTable.table.length] ^ key + key + idx) + defaultVal);
            idx++;
        }
        return new String(result, 0, idx);
    }

    /**
     * Subtracts the position and the offset from each code point's codec offset; for example,
     * value 10 at idx 3 with offset 2 gives 5.
     */
    public static String decodeShifted(String input, short offset) {
        int[] result = new int[input.length()];
        CodePointIterator it = new CodePointIterator(input);
        int idx = 0;
        while (it.hasNext()) {
            int defaultCP = it.next();
            CharCodec codec = CharCodec.forCodePoint(defaultCP);
            int defaultVal = codec.offsetOf(defaultCP);
            result[idx] = codec.toChar(defaultVal - idx - offset);
            idx++;
        }
        return new String(result, 0, idx);
    }

    /**
     * Follows the SHA-256 compression structure with its standard initial state. Input is padded
     * into 32-bit words, and each 16-word chunk is expanded into the schedule W. The working copy
     * Hout goes through W.length rounds using Sha256.K and is then added back into Hin. Array
     * sizes and several state indices are computed at run time from key-provider values.
     */
    public static byte[] sha256(byte[] data) {
        int[] W = new int[0x599958e8 ^ 0x599958a8];
        int k = KeyProviderX.key() ^ (0x35e42b14 ^ 0xb4abdc29);
        int[] Hout = new int[k];
        int[] Hin = new int[k];
        int initialLast = Hin[7];

        Hin[0] = 0x6a09e667;
        Hin[1] = 0xbb67ae85;
        Hin[2] = 0x3c6ef372;
        Hin[3] = 0xa54ff53a;
        Hin[4] = 0x510e527f;
        Hin[5] = 0x9b05688c;
        Hin[6] = 0x1f83d9ab;
        Hin[7] = 0x5be0cd19;

        int[] padData = StringDecoderA.toPaddedIntWords(data);
        int byteLen = padData.length;
        int chunkLength = 0x21384f0a ^ 0x2d7cf148 ^ 0xc44be52;
        for (int C = 0, num = byteLen / chunkLength; C < num; C++) {
            System.arraycopy(padData, C * 16, W, 0, chunkLength);
            for (int i = 0x39a39f3c ^ 0x2c92c5c0 ^ 0x15315aec; i < W.length; i++) {
                W[i] = StringDecoderB.smallSigma1(W[i - 2]) + W[i - 7] + Sha256.smallSigma0(W[i - 15]) + W[i - 16];
            }

            System.arraycopy(Hin, 0, Hout, 0, Hin.length);

            for (int r = 0; r < W.length; r++) {
                int _h = Hout[KeyProviderP.getSeed() ^ 0xa1e7fb5e];
                int eIndex = KeyProviderQ.getSeed() ^ 0x9c9d009b;
                int _Su1 = Sha256.sigma1(Hout[eIndex]);
                int _Ch = selectBits(Hout[eIndex], Hout[KeyProviderZ.getSeedInt() ^ (0x381036fe ^ 0xb5832587)], Hout[0xcb4339b ^ 0xcb4339d]);
                int _t1 = _h
                        + _Su1
                        + _Ch
                        + Sha256.K[r]
                        + W[r];
                int _Su0 = Sha256.bigSigma0(Hout[0]);
                int _Ma = StringDecoderA.majority(Hout[0], Hout[1], Hout[KeyProviderX.key() ^ 0x814ff737]);
                int _t2 = _Su0 + _Ma;

                // Shifts every state word one slot toward the end and drops the last, so after the
                // two assignments below the working variables have rotated by one.
                System.arraycopy(Hout, 0, Hout, 1, Hout.length - 1);

                Hout[eIndex] = Hout[eIndex] + _t1;
                Hout[0] = _t1 + _t2;
            }

            // Feed-forward: the chunk's result is added to the running state, wrapping modulo
            // 2^32.
            for (int i = 0; i < Hin.length; i++) {
                Hin[i] += Hout[i];
            }
        }

        return WordUtils.toBytes(Hin);
    }

    public static boolean exceedsLimit(int idx) {
        // Negative indices never count as exceeding. Otherwise the result is true when
        // CacheKey.scale is below idx, for example scale 10 and idx 11.
        if (idx < 0) return false;
        return CacheKey.scale < idx;
    }

    public static void setTargetView(EditText editText) {
        // Replaces any view stored earlier in the shared State.
        State.targetView = editText;
    }

    /**
     * Creates the file if it is absent, then truncates and overwrites it with the stream's bytes
     * in fixed-size chunks. Only the output stream is closed here; inputStream stays open for the
     * caller.
     */
    public static void copyStreamToFile(InputStream inputStream, File targetFile) throws IOException {
        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }
        try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[0x3a88bb57 ^ 0x3a889b57];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != (0x18389ed5 ^ 0xe7c7612a)) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
    }

    public static boolean checksumValid(String prefix) {
        int triplets = KeyProviderI.getSeed() ^ (0x6c9290b ^ 0x11f4046b);
        int suffix = KeyProviderX.key() ^ 0x7eb07f89;

        // The string from decodeComposite must start with a RandomSource-derived char and have all
        // its chars XOR to zero. An empty string makes charAt(0) throw.
        String ins = StringDecoderB.decodeComposite("", (short) (KeyProviderI.getSeed() ^ triplets),
                (short) (KeyProviderI.getSeed() ^ suffix));
        if (ins.charAt(0) != (RandomSource.nextInt2() ^ 0xd7932dab)) return false;

        int csum = 0x0;
        for (char i : ins.toCharArray()) {
            csum = csum ^ i;
        }
        return csum == 0;
    }

    /**
     * Like decodeShifted, but subtracts the offset three times; for example, value 20 at idx 1
     * with offset 3 gives 10.
     */
    public static String decodeTriple(String input, short offset) {
        int[] result = new int[input.length()];
        CodePointIterator it = new CodePointIterator(input);
        int idx = 0;
        while (it.hasNext()) {
            int defaultCP = it.next();
            CharCodec codec = CharCodec.forCodePoint(defaultCP);
            int defaultVal = codec.offsetOf(defaultCP);
            result[idx] = codec.toChar(defaultVal - idx - offset - offset - offset);
            idx++;
        }
        return new String(result, 0, idx);
    }

    public static void setLabel(String label) {
        // Only a non-null label of exactly LabelSpec.length chars has an effect. CacheKey.scale is
        // then set to the length of defaultLabel joined with LabelSuffix.value.
        if (label != null && label.length() == LabelSpec.length) {
            String combined = ExpectedHash.defaultLabel + LabelSuffix.value;

            short key = (short) (RandomSource.nextInt2() ^ (0x2c554d2e ^ 0x204080e7 ^ 0xc15f6e0));

            combined.concat(decodeTriple("", key));
            CacheKey.scale = combined.length();
        }
    }

    /**
     * Writes the low bytesRemained bytes of value, least significant first, from arr[idx] onward.
     * For example, 0x01020304 with 2 bytes writes 0x04 then 0x03. The arithmetic shift fills the
     * higher bytes of a negative value with 0xFF.
     */
    public static void writeIntLittleEndian(int value, byte[] arr, int idx, int bytesRemained) {
        while (bytesRemained-- > 0) {
            arr[idx++] = (byte) value;
            value >>= Byte.SIZE;
        }
    }

    /**
     * Bitwise choose: each result bit comes from y where x is 1 and from z where x is 0. For
     * example, x=1100, y=1010 and z=0110 give 1010.
     */
    public static int selectBits(int x, int y, int z) {
        return (x & y) | (~x & z);
    }

    /**
     * Adds the position and both keys to each code point's codec offset; for example, value 5 at
     * idx 2 with keys 1 and 3 gives 11.
     */
    public static String decodeSum(String input, short s1, short s2) {
        int[] result = new int[input.length()];
        CodePointIterator it = new CodePointIterator(input);
        int idx = 0;
        while (it.hasNext()) {
            int defaultCP = it.next();
            CharCodec codec = CharCodec.forCodePoint(defaultCP);
            int defaultVal = codec.offsetOf(defaultCP);
            result[idx] = codec.toChar(idx + defaultVal + s1 + s2);
            idx++;
        }
        return new String(result, 0, idx);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(t) so the compiler sees a throw, but this method itself
        // always throws first.
        throw (T) thrown;
    }

    /**
     * decode, decodeString and decodeText all return their input unchanged and ignore key.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }
}
