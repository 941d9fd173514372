/*
 * Converts Flavor enum values to and from JSON strings. A static initializer builds each name and
 * maps it to one Flavor, then inverts that map; both maps are wrapped read-only. serialize looks
 * up the flavor's name. deserialize lower-cases the input and falls back to UNKNOWN when no key
 * matches.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FlavorTypeAdapter implements TypeSerializer<Flavor>, Serializer3<Flavor> {
    /**
     * deserialize lower-cases its input before looking it up here, so a key with upper-case
     * letters could never match.
     */
    public static final Map<String, Flavor> nameToFlavor;
    /**
     * Built by inverting nameToFlavor. If two names map to the same flavor, the one the HashMap
     * iteration visits last is kept.
     */
    public static final Map<Flavor, String> flavorToName;

    static {
        // Each block below builds one name and puts it here. If two built names are equal, the
        // later put replaces the earlier one, and that earlier flavor then gets no name in the
        // reversed map.
        final Map<String, Flavor> flavors = new HashMap<>();

        short mintMask = (short) (SeedAlpha.get() ^ 0x6a9d);
        int[] mintCodes = new int["".length()];
        CodePointReader mintReader = new CodePointReader("");
        int mintLength = 0;
        while (mintReader.hasMore()) {
            int codePoint = mintReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The transform differs from block to block. Each one depends only on its seeded
            // values, the loop index and, in some blocks, a KeyTable entry at index modulo table
            // length.
            mintCodes[mintLength] = codec.fromIndex(mintMask + mintMask + mintLength + codec.toIndex(codePoint));
            mintLength++;
        }
        flavors.put(new String(mintCodes, 0, mintLength), Flavor.MINT_COCKTAIL);

        short blueberryMask = (short) (SeedEta.get() ^ 0xffffccbe);
        short blueberryOffset = (short) (SeedEta.get() ^ 0xffff8435);
        int[] blueberryCodes = new int["".length()];
        CodePointReader blueberryReader = new CodePointReader("");
        int blueberryLength = 0;
        while (blueberryReader.hasMore()) {
            int codePoint = blueberryReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            blueberryCodes[blueberryLength] =
                    codec.fromIndex(codec.toIndex(codePoint) - (blueberryMask + blueberryLength) - blueberryOffset);
            blueberryLength++;
        }
        flavors.put(new String(blueberryCodes, 0, blueberryLength), Flavor.BLUEBERRY_PIE);

        // Some names come from shared decoder helpers rather than from an inline loop.
        flavors.put(ShortKeyDecoder.decode("", (short) (SeedEpsilon.get() ^ 0x3c86)), Flavor.ICY_MARSHMALLOW);

        short beetrootMask = (short) (SeedBeta.get() ^ 0xffffe128);
        int[] beetrootCodes = new int["".length()];
        CodePointReader beetrootReader = new CodePointReader("");
        int beetrootLength = 0;
        while (beetrootReader.hasMore()) {
            int codePoint = beetrootReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            beetrootCodes[beetrootLength] =
                    codec.fromIndex(value - (table[beetrootLength % table.length] ^ beetrootMask + beetrootLength));
            beetrootLength++;
        }
        flavors.put(new String(beetrootCodes, 0, beetrootLength), Flavor.SWEET_BEETROOT);

        flavors.put(KeyPairDecoder.decode("", (short) (SeedZeta.get() ^ 0xffffd3a7),
                (short) (SeedZeta.get() ^ 0xffff81ed)), Flavor.LEMON_TART);

        short candyMask = (short) (SeedZeta.get() ^ 0xffffa17e);
        short candyOffset = (short) (SeedZeta.get() ^ 0xffffe11e);
        int[] candyCodes = new int["".length()];
        CodePointReader candyReader = new CodePointReader("");
        int candyLength = 0;
        while (candyReader.hasMore()) {
            int codePoint = candyReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            candyCodes[candyLength] = codec.fromIndex(candyMask + candyLength + codec.toIndex(codePoint) + candyOffset);
            candyLength++;
        }
        flavors.put(new String(candyCodes, 0, candyLength), Flavor.CANDY_FLOSS);

        short vanillaMask = (short) (SeedBeta.get() ^ 0xffffd35e);
        int[] vanillaCodes = new int["".length()];
        CodePointReader vanillaReader = new CodePointReader("");
        int vanillaLength = 0;
        while (vanillaReader.hasMore()) {
            int codePoint = vanillaReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            vanillaCodes[vanillaLength] =
                    codec.fromIndex((table[vanillaLength % table.length] ^ vanillaMask + vanillaMask + vanillaLength) + value);
            vanillaLength++;
        }
        flavors.put(new String(vanillaCodes, 0, vanillaLength), Flavor.VANILLA_JELLO);

        flavors.put(StringDecoder.decodeVariant("", (short) (SeedEpsilon.get() ^ 0x3f09)), Flavor.LIQUORICE_SWIRL);
        flavors.put(CharDecoder.decode("", (short) (SeedZeta.get() ^ 0xffffbec9)), Flavor.WHITE);

        short transparentMask = (short) (SeedAlpha.get() ^ 0x32);
        short transparentOffset = (short) (SeedAlpha.get() ^ 0x7d9e);
        int[] transparentCodes = new int["".length()];
        CodePointReader transparentReader = new CodePointReader("");
        int transparentLength = 0;
        while (transparentReader.hasMore()) {
            int codePoint = transparentReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            transparentCodes[transparentLength] =
                    codec.fromIndex(transparentMask + transparentLength + codec.toIndex(codePoint) - transparentOffset);
            transparentLength++;
        }
        flavors.put(new String(transparentCodes, 0, transparentLength), Flavor.TRANSPARENT);

        short unknownMask = (short) (SeedAlpha.get() ^ 0x5834);
        int[] unknownCodes = new int["".length()];
        CodePointReader unknownReader = new CodePointReader("");
        int unknownLength = 0;
        while (unknownReader.hasMore()) {
            int codePoint = unknownReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            unknownCodes[unknownLength] =
                    codec.fromIndex(codec.toIndex(codePoint) - (unknownMask + unknownMask + unknownLength));
            unknownLength++;
        }
        flavors.put(new String(unknownCodes, 0, unknownLength), Flavor.UNKNOWN);

        final Map<Flavor, String> reversed = new HashMap<>();

        // Inverts the map so that serialize can look a name up by flavor.
        for (String key : flavors.keySet()) {
            reversed.put(flavors.get(key), key);
        }

        // Read-only wrappers, so a put on either map throws UnsupportedOperationException.
        nameToFlavor = Collections.unmodifiableMap(flavors);
        flavorToName = Collections.unmodifiableMap(reversed);
    }

    @Override
    public JsonElement serialize(Flavor src, Type typeOfSrc, AdapterFactory2 context) {
        // A flavor with no entry, including a null src, hands null to PrimitiveValue.
        return new PrimitiveValue(flavorToName.get(src));
    }

    @Override
    public Flavor deserialize(JsonElement json, Type typeOfT, JsonDeserializer context)
            throws JsonParseException {
        // toLowerCase() uses the default locale, and it runs again for the get below.
        if (nameToFlavor.containsKey(json.getAsString().toLowerCase())) {
            return nameToFlavor.get(json.getAsString().toLowerCase());
        }

        // Any unmatched name gives UNKNOWN rather than an exception, so an unrecognized value
        // never makes parsing fail.
        return Flavor.UNKNOWN;
    }
}
