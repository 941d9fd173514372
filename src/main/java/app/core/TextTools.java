/*
 * Static text and integer helpers. They set a shared state value, check a string's format, decode
 * strings by shifting each code point by a key-derived amount, and mix integers with shifts and
 * rotations. A large group of overloads returns the given text unchanged whatever keys are passed.
 * applyScale and setState write shared static fields, so their effects are visible to every
 * caller.
 */
package app.core;

public class TextTools {
    public static void setState(int v) {
        // Writes the shared static State.value, so every reader of State sees the new value.
        State.value = v;
    }

    public static boolean isValid(String s) {
        // Empty input is rejected before charAt, which would otherwise throw; a null string throws
        // NullPointerException at length().
        if (s.length() == 0) return false;
        char leading = s.charAt(0);
        // The first character must equal one fixed character produced by XOR of literals.
        if (leading != (0x310990c1 ^ 0x13d6e909 ^ 0x22df79c3)) return false;
        // split treats its argument as a regular expression, so regex metacharacters in the
        // uppercased label act as operators, and trailing empty segments are dropped.
        String[] segs = s.split(GlobalValues.label.toUpperCase());
        for (String seg : segs) {
            // Returns true at the first segment longer than Stats.count + 2; with a count of 3, a
            // segment of 6 characters passes and one of 5 does not.
            if (seg.length() > Stats.count + 2) return true;
        }
        return false;
    }

    /**
     * Lowers each code point by 2 * sBase + i; with sBase 1, index 0 drops by 2 and index 3 drops
     * by 5. The array is sized by UTF-16 length, which is never smaller than the code point count,
     * and only the first i entries become the result.
     */
    public static String decodeShift(String s, short sBase) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc - (sBase + sBase + i));
            i++;
        }
        return new String(tmp, 0, i);
    }

    public static void applyScale(String key) {
        // Runs only when the key's hash equals DefaultValues2.defaultCount; a null key skips the
        // whole block.
        if (key != null && key.hashCode() == DefaultValues2.defaultCount) {
            String sb = Defaults3.label;
            // The seed short combines the secure-random seed with a key part; the plain shift
            // applies a chain of XOR masks to a second key part read separately.
            int sRaw = SecureRandomSource.getSeedInt() ^ 0x726ce6c0;
            short seedShort = (short) (sRaw ^ KeyProviderB.keyPart());
            int pRaw = KeyProviderB.keyPart();
            short plainShift = (short) (pRaw ^ 0x4fbe1baf ^ 0x40805294 ^ 0xf0c1cc9d);

            String decrypted = "";
            int[] decArr = new int[decrypted.length()];
            CodePointIterator it = new CodePointIterator(decrypted);
            int idx = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec cc = CharCodec.of(cp);
                // Each code point is raised by the sum of its index, its codec shift, seedShort
                // and plainShift; with both shorts at 1, index 2 rises by 4 beyond its codec
                // shift.
                int shift = idx + cc.shiftOf(cp) + seedShort + plainShift;
                int encPlain = cc.toChar(shift);
                decArr[idx++] = encPlain;
            }
            decrypted = new String(decArr, 0, idx);

            sb.concat(decrypted);
            // Publishes a hash into the shared static Defaults5.scale.
            Defaults5.scale = sb.hashCode();
        }
    }

    public static int mix(int v, long k) {
        // Shifting left by 7 drops the top seven bits of v before the result is XORed with a fixed
        // mask.
        return v << 7 ^ (0x8363cee ^ 0x5db162c ^ 0xfeba8f83);
    }

    /**
     * The parentheses make the offset (i * step) XOR k; with step 2 and k 1, index 3 gets 6 XOR 1
     * = 7 added.
     */
    public static String decodeXorScaled(String s, short k, short step) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc + ((i * step) ^ k));
            i++;
        }
        return new String(tmp, 0, i);
    }

    public static int scramble(int v) {
        // Combines a fixed rotation, a rotation whose distance comes from KeyProviderB, and a
        // logical shift right by 10, so the result changes with the key provider.
        int r17 = 0x4b57fc16 ^ 0x4b57fc07;
        int rKeyed = KeyProviderB.keyPart() ^ (0x3b634175 ^ 0xb8cd8a06);
        return Integer.rotateRight(v, r17)
                ^ Integer.rotateRight(v, rKeyed)
                ^ (v >>> 10);
    }

    /**
     * Lowers each code point by sBase + i + pad; with sBase 2 and pad 1, index 4 drops by 7.
     */
    public static String decodeOffset(String s, short sBase, short pad) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc - (sBase + i) - pad);
            i++;
        }
        return new String(tmp, 0, i);
    }

    /**
     * This overload and every one after it, through unscramble, returns text exactly as passed
     * without reading its key arguments, so a null text comes back null.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeCombined(String text, short key1, short key2) {
        return text;
    }

    public static String decodeCounted(String text, short key1, short key2) {
        return text;
    }

    public static String decodeDouble(String text, short key1, short key2) {
        return text;
    }

    public static String decodeInterleaved(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyedPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key1, short key2) {
        return text;
    }

    public static String decodeLiteral(String text, short key1, short key2) {
        return text;
    }

    public static String decodeLong(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMapped(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMixed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetReverse(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOne(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodePermission(String text, short key1, short key2) {
        return text;
    }

    public static String decodePrefix(String text, short key1, short key2) {
        return text;
    }

    public static String decodeRange(String text, short key1, short key2) {
        return text;
    }

    public static String decodeRotated(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSegment(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSeparator(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSingleKey(String text, short key) {
        return text;
    }

    public static String decodeSplitText(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringKey(String text, short key) {
        return text;
    }

    public static String decodeStringPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithBase(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithOffsets(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithSeed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithXor(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSum(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTag(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextAlt(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextShifted(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextWithOffsets(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextWithShift(String text, short key) {
        return text;
    }

    public static String decodeTextWithXor(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTextXor(String text, short key) {
        return text;
    }

    public static String decodeTripleShifted(String text, short key) {
        return text;
    }

    public static String decodeTwinText(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTwoShorts(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTwoShortsAlt(String text, short key1, short key2) {
        return text;
    }

    public static String decodeUnit(String text, short key) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeyPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithMask(String text, short key) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithSeed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithSeeds(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithShift(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithShifts(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXorText(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptString(String text, short key) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String unmaskPair(String text, short key1, short key2) {
        return text;
    }

    public static String unmaskWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
