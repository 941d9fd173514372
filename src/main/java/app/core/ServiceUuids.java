/*
 * Defines thirty UUID constants, each assigned once in the static initializer by producing a
 * string and parsing it with UUID.fromString. Fourteen strings come from inline loops that remap
 * every code point with keys derived from a seed XORed with a constant and from the point's
 * position, sometimes mixed with KeyTable.table. The other sixteen come from helper decoders given
 * the same kind of keys. A string not in UUID form makes fromString throw
 * IllegalArgumentException, which fails class initialization, and later uses of the class then
 * fail as well.
 */
package app.core;

import java.util.UUID;

public class ServiceUuids {

    /**
     * Final and assigned only in the static block, so the compiler requires each one to be set
     * exactly once on every path through it.
     */
    public static final UUID uuid01;
    public static final UUID uuid02;
    public static final UUID uuid03;
    public static final UUID uuid04;
    public static final UUID uuid05;
    public static final UUID uuid06;
    public static final UUID uuid07;
    public static final UUID uuid08;
    public static final UUID uuid09;
    public static final UUID uuid10;
    public static final UUID uuid11;
    public static final UUID uuid12;
    public static final UUID uuid13;
    public static final UUID uuid14;
    public static final UUID uuid15;
    public static final UUID uuid16;
    public static final UUID uuid17;
    public static final UUID uuid18;
    public static final UUID uuid19;
    public static final UUID uuid20;
    public static final UUID uuid21;
    public static final UUID uuid22;
    public static final UUID uuid23;
    public static final UUID uuid24;
    public static final UUID uuid25;
    public static final UUID uuid26;
    public static final UUID uuid27;
    public static final UUID uuid28;
    public static final UUID uuid29;
    public static final UUID uuid30;

    // Each UUID string is decoded from an obfuscated form at class load.
    static {
        {
            // The cast keeps the low 16 bits of the XOR, so a key can be negative; it is promoted
            // to int for the arithmetic below.
            short key = (short) (SeedProvider.seed() ^ 1424);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                int raw = codec.decode(codePoint);
                short[] table = KeyTable.table;
                // Subtracts the table entry for this position, cycled with index % table.length
                // and XORed with key plus index. For example, entry 3 with key 4 at index 1 gives
                // 3 ^ 5 = 6.
                codePoints[index] = codec.encode(raw - (table[index % table.length] ^ (key + index)));
                index++;
            }
            uuid01 = UUID.fromString(new String(codePoints, 0, index));
        }
        {
            // Two keys come from KeySeed, each XORed with its own constant.
            short first = (short) (KeySeed.seed() ^ 13274);
            short second = (short) (KeySeed.seed() ^ 25294);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Subtracts first plus the position and adds second back; first 10 and second 4 at
                // index 2 take 8 off a decoded value.
                codePoints[index] = codec.encode(codec.decode(codePoint) - (first + index) + second);
                index++;
            }
            uuid02 = UUID.fromString(new String(codePoints, 0, index));
        }
        // Delegated form: StringDecoder gets the encoded text and two keys from the same seed
        // source.
        uuid03 = UUID.fromString(StringDecoder.decodeWithKeys("", (short) (KeySeed.seed() ^ 9568),
                (short) (KeySeed.seed() ^ 15090)));
        {
            short key = (short) (SeedProvider.seed() ^ 27703);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                int raw = codec.decode(codePoint);
                short[] table = KeyTable.table;
                // Same table cycling as the uuid01 block, but with twice the key, and the result
                // is added rather than subtracted.
                codePoints[index] = codec.encode((table[index % table.length] ^ (key + key + index)) + raw);
                index++;
            }
            uuid04 = UUID.fromString(new String(codePoints, 0, index));
        }
        {
            short key = (short) (MaskSource.seed() ^ 38098);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Adds the key plus the position, so consecutive characters shift by consecutive
                // amounts.
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            uuid05 = UUID.fromString(new String(codePoints, 0, index));
        }
        // Single-key helpers get one seed-derived key; two-key helpers, as on the next line, get a
        // pair.
        uuid06 = UUID.fromString(TextDecoder.decode("", (short) (CipherSeed.seed() ^ 39817)));
        uuid07 = UUID.fromString(StringCipher.decodeWithKeys("", (short) (SaltSource.seed() ^ 24844),
                (short) (SaltSource.seed() ^ 28144)));
        {
            short key = (short) (XorKeySource.seed() ^ 8150);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Subtracts twice the key plus the position; key 3 at index 2 takes off 8.
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            uuid08 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid09 = UUID.fromString(TextCipher.decodeWithKeys("",
                (short) (XorKeySource.seed() ^ 2282), (short) (XorKeySource.seed() ^ 16834)));
        {
            short key = (short) (MaskSource.seed() ^ 32867);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // XOR replaces addition here: key 6 at index 3 subtracts 6 ^ 3 = 5.
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
                index++;
            }
            uuid10 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid11 = UUID.fromString(StringUnmasker.decodeWithKeys("",
                (short) (KeySeed.seed() ^ 14134), (short) (KeySeed.seed() ^ 11518)));
        uuid12 = UUID.fromString(StringDecoder.decode("", (short) (KeySeed.seed() ^ 15145)));
        {
            short key = (short) (SeedProvider.seed() ^ 16114);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Adds key XOR position, the opposite direction of the uuid10 block.
                codePoints[index] = codec.encode((key ^ index) + codec.decode(codePoint));
                index++;
            }
            uuid13 = UUID.fromString(new String(codePoints, 0, index));
        }
        {
            // Both the key and the per-position step come from CipherSeed.
            short key = (short) (CipherSeed.seed() ^ 38896);
            short step = (short) (CipherSeed.seed() ^ 56768);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                int raw = codec.decode(codePoint);
                short[] table = KeyTable.table;
                // Multiplication binds first, so the XOR operand is key + key + index * step; key
                // 2 and step 3 at index 2 give 10.
                codePoints[index] = codec.encode((table[index % table.length] ^ (key + key + index * step)) + raw);
                index++;
            }
            uuid14 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid15 = UUID.fromString(TextUnmasker.decodeWithKeys("",
                (short) (KeyProvider.seed() ^ 48118), (short) (KeyProvider.seed() ^ 54988)));
        {
            short key = (short) (XorKeySource.seed() ^ 14047);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Adds twice the key plus the position, the opposite direction of the uuid08
                // block.
                codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            uuid16 = UUID.fromString(new String(codePoints, 0, index));
        }
        {
            short first = (short) (KeyProvider.seed() ^ 50401);
            short second = (short) (KeyProvider.seed() ^ 35351);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Subtracts both first plus the position and second; first 5 and second 2 at index
                // 1 take off 8.
                codePoints[index] = codec.encode(codec.decode(codePoint) - (first + index) - second);
                index++;
            }
            uuid17 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid18 = UUID.fromString(StringDecoder.unscramble("", (short) (MaskSource.seed() ^ 38543)));
        {
            short key = (short) (SaltSource.seed() ^ 14292);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                int raw = codec.decode(codePoint);
                short[] table = KeyTable.table;
                // Same formula as the uuid01 block, but with a key from SaltSource.
                codePoints[index] = codec.encode(raw - (table[index % table.length] ^ (key + index)));
                index++;
            }
            uuid19 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid20 = UUID.fromString(StringDecryptor.decodeWithKeys("", (short) (CipherSeed.seed() ^ 34447),
                (short) (CipherSeed.seed() ^ 38348)));
        {
            // Two keys come from ShiftSeed, each XORed with its own constant.
            short first = (short) (ShiftSeed.seed() ^ 47483);
            short second = (short) (ShiftSeed.seed() ^ 44505);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Adds first, the position and second; for example, 5, index 2 and 3 add 10.
                codePoints[index] = codec.encode(first + index + codec.decode(codePoint) + second);
                index++;
            }
            uuid21 = UUID.fromString(new String(codePoints, 0, index));
        }
        // These three lines use single-key helpers, each keyed from a different seed source.
        uuid22 = UUID.fromString(StringDecoder.unmask("", (short) (SeedProvider.seed() ^ 21571)));
        uuid23 = UUID.fromString(StringCipher.decode("", (short) (CipherSeed.seed() ^ 64906)));
        uuid24 = UUID.fromString(TextDecoder.decode("", (short) (KeyProvider.seed() ^ 37458)));
        {
            short first = (short) (SaltSource.seed() ^ 18635);
            short second = (short) (SaltSource.seed() ^ 9362);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Adds first plus the position and subtracts second; first 5 and second 2 at index
                // 1 add 4.
                codePoints[index] = codec.encode(first + index + codec.decode(codePoint) - second);
                index++;
            }
            uuid25 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid26 = UUID.fromString(TextUnmasker.decode("", (short) (MaskSource.seed() ^ 47265)));
        {
            short mask = (short) (CipherSeed.seed() ^ 60851);
            short step = (short) (CipherSeed.seed() ^ 52194);
            int[] codePoints = new int["".length()];
            xCodePointIterator iterator = new xCodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                xCodec codec = xCodec.forCodePoint(codePoint);
                // Subtracts (index * step) ^ mask, so index 0 takes off mask alone, while step 2
                // and mask 1 at index 3 take off 6 ^ 1 = 7.
                codePoints[index] = codec.encode(codec.decode(codePoint) - ((index * step) ^ mask));
                index++;
            }
            uuid27 = UUID.fromString(new String(codePoints, 0, index));
        }
        uuid28 = UUID.fromString(StringDecryptor.decode("", (short) (XorKeySource.seed() ^ 29810)));
        // Two-key helper whose keys both come from CipherSeed.
        uuid29 = UUID.fromString(StringUnmasker.decodeWithKeys("",
                (short) (CipherSeed.seed() ^ 44191), (short) (CipherSeed.seed() ^ 54612)));
        uuid30 = UUID.fromString(StringDecoder.decode("", (short) (ShiftSeed.seed() ^ 59559)));
    }
}
