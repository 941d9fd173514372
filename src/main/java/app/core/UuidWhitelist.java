/*
 * Holds one UUID constant, a second UUID and an unmodifiable set of UUIDs, all built once during
 * class initialization. Each value is turned into text at run time, either by a per-code-point
 * transform keyed from KeySource, RandomState, KeyProviderI, KeyProviderY, KeyProviderB or
 * SecureRandomSource, or by a helper decoder; UUID.fromString then parses it. The static methods
 * only compare a session's or a caller's UUID against secondaryUuid or the set. Malformed text
 * makes UUID.fromString throw IllegalArgumentException, which surfaces as
 * ExceptionInInitializerError.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class UuidWhitelist {
    /**
     * Initialized before the static block runs; no method in this class consults it.
     */
    public static final UUID appUuid = UUID.fromString(CryptoUtil2.decodeXorString("", (short) (KeyProviderI.getKey() ^ 0xffffb931)));
    /**
     * The value isPrimaryUuid compares against, assigned in the static block below.
     */
    public static final UUID secondaryUuid;

    /**
     * Wrapped unmodifiable, so callers can read but never add or remove entries.
     */
    public static final Set<UUID> knownUuids;

    static {
        short key = (short) (KeySource.key() ^ 0xffff8c64);
        short key2 = (short) (KeySource.key() ^ 0xffffc994);
        // The buffer is sized by UTF-16 length, which is never below the code point count; new
        // String then uses only the first diff entries.
        int[] buffer = new int["".length()];
        int diff = 0;

        CodePointIterator iter = new CodePointIterator("");
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each output is the codec's mapping of offset minus (position plus key) plus key2, so
            // the same input character maps differently at each position.
            buffer[diff] = codec.toChar((codec.offsetOf(cp) - (diff + key)) + key2);
            diff++;
        }
        secondaryUuid = UUID.fromString(new String(buffer, 0, diff));

        // Initial capacity 16; there are sixteen add calls below, and duplicates collapse, so the
        // final size can be smaller.
        Set<UUID> hashSet = new HashSet<>(16);

        short key3 = (short) (KeySource.key() ^ 0xfffffda5);
        short key4 = (short) (KeySource.key() ^ 0xffffa2af);
        int[] buffer5 = new int["".length()];
        int diff5 = 0;
        CodePointIterator iter5 = new CodePointIterator("");
        while (iter5.hasNext()) {
            int cp5 = iter5.nextCodePoint();
            CharCodec codec5 = CharCodec.forCodePoint(cp5);
            // Adds both keys and the position to the code point's offset before mapping back.
            buffer5[diff5] = codec5.toChar(key3 + diff5 + codec5.offsetOf(cp5) + key4);
            diff5++;
        }
        hashSet.add(UUID.fromString(new String(buffer5, 0, diff5)));

        short key5 = (short) (RandomState.getSeed() ^ 0x2f20);
        int[] buffer2 = new int["".length()];
        int diff2 = 0;
        CodePointIterator iter2 = new CodePointIterator("");
        while (iter2.hasNext()) {
            int cp2 = iter2.nextCodePoint();
            CharCodec codec2 = CharCodec.forCodePoint(cp2);
            // Cycles through DecodeTable.table by position modulo its length, XORing each entry
            // with twice key5 plus the position.
            buffer2[diff2] = codec2.toChar((DecodeTable.table[diff2 % DecodeTable.table.length] ^ ((key5 + key5) + diff2)) + codec2.offsetOf(cp2));
            diff2++;
        }
        hashSet.add(UUID.fromString(new String(buffer2, 0, diff2)));

        short key6 = (short) (KeySource.key() ^ 0xffffba8d);
        int[] buffer6 = new int["".length()];
        int diff6 = 0;
        CodePointIterator iter6 = new CodePointIterator("");
        while (iter6.hasNext()) {
            int cp6 = iter6.nextCodePoint();
            CharCodec codec6 = CharCodec.forCodePoint(cp6);
            // Only a single key plus the position shifts each offset.
            buffer6[diff6] = codec6.toChar(((diff6 + key6) + codec6.offsetOf(cp6)));
            diff6++;
        }
        hashSet.add(UUID.fromString(new String(buffer6, 0, diff6)));

        // Here the text comes from AppUtils.decodeStringOffset instead of an inline loop.
        hashSet.add(UUID.fromString(AppUtils.decodeStringOffset("", (short) (KeyProviderY.nextInt2() ^ 0x904))));

        short key9 = (short) (KeyProviderI.getKey() ^ 0xffffe7bf);
        short key10 = (short) (KeyProviderI.getKey() ^ 0xffffd64c);
        int[] buffer4 = new int["".length()];
        int diff4 = 0;
        CodePointIterator iter8 = new CodePointIterator("");
        while (iter8.hasNext()) {
            int cp8 = iter8.nextCodePoint();
            CharCodec codec8 = CharCodec.forCodePoint(cp8);
            // Adds key9 and the position, then subtracts key10.
            buffer4[diff4] = codec8.toChar(((key9 + diff4) + codec8.offsetOf(cp8)) - key10);
            diff4++;
        }
        hashSet.add(UUID.fromString(new String(buffer4, 0, diff4)));

        hashSet.add(UUID.fromString(TextTools.decodeTextWithShift("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ddd))));

        short key12 = (short) (RandomState.getSeed() ^ 0x6a9a);
        short key13 = (short) (RandomState.getSeed() ^ 0x4369);
        int[] buffer13 = new int["".length()];
        int diff13 = 0;
        CodePointIterator iter12 = new CodePointIterator("");
        while (iter12.hasNext()) {
            int cp12 = iter12.nextCodePoint();
            CharCodec codec12 = CharCodec.forCodePoint(cp12);
            // Multiplies the position by key13 before XORing with key12 and subtracting, so the
            // shift grows nonlinearly along the string.
            buffer13[diff13] = codec12.toChar(codec12.offsetOf(cp12) - ((diff13 * key13) ^ key12));
            diff13++;
        }
        hashSet.add(UUID.fromString(new String(buffer13, 0, diff13)));

        short key15 = (short) (RandomState.getSeed() ^ 0x6a);
        int[] buffer15 = new int["".length()];
        int diff15 = 0;
        CodePointIterator iter15 = new CodePointIterator("");
        while (iter15.hasNext()) {
            int cp15 = iter15.nextCodePoint();
            CharCodec codec15 = CharCodec.forCodePoint(cp15);
            // Subtracts key15 XOR position from each offset.
            buffer15[diff15] = codec15.toChar(codec15.offsetOf(cp15) - (key15 ^ diff15));
            diff15++;
        }
        hashSet.add(UUID.fromString(new String(buffer15, 0, diff15)));

        short key17 = (short) (KeyProviderY.nextInt2() ^ 0x3f90);
        short key18 = (short) (KeyProviderY.nextInt2() ^ 0x198a);
        int[] buffer17 = new int["".length()];
        int diff17 = 0;
        CodePointIterator iter17 = new CodePointIterator("");
        while (iter17.hasNext()) {
            int cp17 = iter17.nextCodePoint();
            CharCodec codec17 = CharCodec.forCodePoint(cp17);
            // Combines the cycled table entry with position times key18 plus key17, then subtracts
            // the result.
            buffer17[diff17] = codec17.toChar(codec17.offsetOf(cp17) - (DecodeTable.table[diff17 % DecodeTable.table.length] ^ ((diff17 * key18) + key17)));
            diff17++;
        }
        hashSet.add(UUID.fromString(new String(buffer17, 0, diff17)));

        short key20 = (short) (SecureRandomSource.getSeedInt() ^ 0x54be);
        int[] buffer20 = new int["".length()];
        int diff20 = 0;
        CodePointIterator iter20 = new CodePointIterator("");
        while (iter20.hasNext()) {
            int cp20 = iter20.nextCodePoint();
            CharCodec codec20 = CharCodec.forCodePoint(cp20);
            // Subtracts position plus key20, the mirror of the additive shift used for key6.
            buffer20[diff20] = codec20.toChar(codec20.offsetOf(cp20) - (diff20 + key20));
            diff20++;
        }
        hashSet.add(UUID.fromString(new String(buffer20, 0, diff20)));

        hashSet.add(UUID.fromString(AppUtils.decodeString("", (short) (SeedProvider.getKey() ^ 0xffffb4ce))));

        short key22 = (short) (KeyProviderB.getKey() ^ 0xfffffc54);
        short key23 = (short) (KeyProviderB.getKey() ^ 0xffffdc83);
        int[] buffer23 = new int["".length()];
        int diff23 = 0;
        CodePointIterator iter23 = new CodePointIterator("");
        while (iter23.hasNext()) {
            int cp23 = iter23.nextCodePoint();
            CharCodec codec23 = CharCodec.forCodePoint(cp23);
            // Like the key5 block, but the position is multiplied by key23 before the table XOR.
            buffer23[diff23] = codec23.toChar((DecodeTable.table[diff23 % DecodeTable.table.length] ^ ((key22 + key22) + diff23 * key23)) + codec23.offsetOf(cp23));
            diff23++;
        }
        hashSet.add(UUID.fromString(new String(buffer23, 0, diff23)));

        short key25 = (short) (KeyProviderB.getKey() ^ 0xffff83a6);
        short key26 = (short) (KeyProviderB.getKey() ^ 0xffffdcfc);
        int[] buffer27 = new int["".length()];
        int diff27 = 0;
        CodePointIterator iter27 = new CodePointIterator("");
        while (iter27.hasNext()) {
            int cp27 = iter27.nextCodePoint();
            CharCodec codec27 = CharCodec.forCodePoint(cp27);
            // Adds (position times key26) XOR key25 to each offset.
            buffer27[diff27] = codec27.toChar(((diff27 * key26) ^ key25) + codec27.offsetOf(cp27));
            diff27++;
        }
        hashSet.add(UUID.fromString(new String(buffer27, 0, diff27)));

        // The last three entries come from helper decoders, each keyed from a different provider.
        hashSet.add(UUID.fromString(ReflectionUtil.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffffdebf))));

        hashSet.add(UUID.fromString(TextTools.decodeTextWithKeys("", (short) (RandomState.getSeed() ^ 0xd75), (short) (RandomState.getSeed() ^ 0x586c))));

        hashSet.add(UUID.fromString(TextDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7567))));

        // Published only after all sixteen adds succeed, so readers never see a partly filled set.
        knownUuids = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Compares against secondaryUuid, not appUuid. A null session throws NullPointerException, and
     * a null UUID simply yields false.
     */
    public static boolean isPrimaryUuid(ParcelableSession session) {
        return secondaryUuid.equals(session.getUuid());
    }

    /**
     * Membership test against the fixed set; a session whose UUID is null is reported as unknown.
     */
    public static boolean isKnownUuid(ParcelableSession session) {
        return knownUuids.contains(session.getUuid());
    }

    public static boolean containsUuid(UUID uuid) {
        return knownUuids.contains(uuid);
    }
}
