/*
 * Converts ProductType values to and from JSON strings using two fixed lookup tables built once at
 * class load. Each name is either produced by an inline code-point loop or returned by a cipher
 * helper, and is then paired with its enum constant. serialize looks up a type's name, and
 * deserialize maps a known string back to its type, falling back to UNKNOWN for anything else.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProductTypeAdapter implements TypeSerializer<ProductType>, Serializer3<ProductType> {
    public static final Map<String, ProductType> nameToType;
    public static final Map<ProductType, String> typeToName;
    static {
        Map<String, ProductType> nameToType2;
        Map<ProductType, String> typeToName2;
        nameToType2 = new HashMap<>();

        // Every inline loop below reads the source text code point by code point. It maps each
        // code point through the CharCodec chosen for it, applies a position-dependent shift, and
        // re-encodes the result. Here the shift is allKey XOR the position, subtracted.
        short allKey = (short) (RandomSource.seed() ^ 0x593c);
        int[] allCodes = new int["".length()];
        CodePointReader allReader = new CodePointReader("");
        int allLength = 0;
        while (allReader.hasNext()) {
            int codePoint = allReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            allCodes[allLength] = codec.encode(codec.decode(codePoint) - (allKey ^ allLength));
            allLength++;
        }
        nameToType2.put(new String(allCodes, 0, allLength), ProductType.ALL);

        // This name's shift also mixes in KeyTable.keys, cycling through the table by position
        // modulo its length, with a step and offset from RandomState.
        short dogOffset = (short) (RandomState.seed() ^ 0x5bf9);
        short dogStep = (short) (RandomState.seed() ^ 0x2586);
        int[] dogCodes = new int["".length()];
        CodePointReader dogReader = new CodePointReader("");
        int dogLength = 0;
        while (dogReader.hasNext()) {
            int codePoint = dogReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            dogCodes[dogLength] = codec.encode(decoded - (keys[dogLength % keys.length] ^ dogLength * dogStep + dogOffset));
            dogLength++;
        }
        nameToType2.put(new String(dogCodes, 0, dogLength), ProductType.DOG);

        short carKey = (short) (SeedState.seed() ^ 0xffff85c7);
        int[] carCodes = new int["".length()];
        CodePointReader carReader = new CodePointReader("");
        int carLength = 0;
        while (carReader.hasNext()) {
            int codePoint = carReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts the key plus the position.
            carCodes[carLength] = codec.encode(codec.decode(codePoint) - (carKey + carLength));
            carLength++;
        }
        nameToType2.put(new String(carCodes, 0, carLength), ProductType.CAR);

        short fridgeKey = (short) (SaltSource.seed() ^ 0xffff9dbc);
        int[] fridgeCodes = new int["".length()];
        CodePointReader fridgeReader = new CodePointReader("");
        int fridgeLength = 0;
        while (fridgeReader.hasNext()) {
            int codePoint = fridgeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Adds the key XOR the position, unlike the subtracting loops above.
            fridgeCodes[fridgeLength] = codec.encode((fridgeKey ^ fridgeLength) + codec.decode(codePoint));
            fridgeLength++;
        }
        nameToType2.put(new String(fridgeCodes, 0, fridgeLength), ProductType.FRIDGE);

        // These two names come from the StringCipher and TextCipher helpers, each given two
        // seed-derived keys, instead of an inline loop.
        nameToType2.put(StringCipher.decodeKeyed("", (short) (SeedState.seed() ^ 0xffffe48a), (short) (SeedState.seed() ^ 0xffffafa0)), ProductType.BAG);
        nameToType2.put(TextCipher.decode("", (short) (RandomSource.seed() ^ 0x7c05), (short) (RandomSource.seed() ^ 0x6dd3)), ProductType.BIKE);

        short chairKey = (short) (KeySource.seed() ^ 0xffffa823);
        int[] chairCodes = new int["".length()];
        CodePointReader chairReader = new CodePointReader("");
        int chairLength = 0;
        while (chairReader.hasNext()) {
            int codePoint = chairReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Adds twice the key plus the position.
            chairCodes[chairLength] = codec.encode(chairKey + chairKey + chairLength + codec.decode(codePoint));
            chairLength++;
        }
        nameToType2.put(new String(chairCodes, 0, chairLength), ProductType.CHAIR);

        short bedKey = (short) (SaltSource.seed() ^ 0xffff93bd);
        short bedShift = (short) (SaltSource.seed() ^ 0xffffc95c);
        int[] bedCodes = new int["".length()];
        CodePointReader bedReader = new CodePointReader("");
        int bedLength = 0;
        while (bedReader.hasNext()) {
            int codePoint = bedReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts the key plus the position, then a second seed-derived shift.
            bedCodes[bedLength] = codec.encode(codec.decode(codePoint) - (bedKey + bedLength) - bedShift);
            bedLength++;
        }
        nameToType2.put(new String(bedCodes, 0, bedLength), ProductType.BED);

        short doorKey = (short) (RandomSource.seed() ^ 0x7689);
        int[] doorCodes = new int["".length()];
        CodePointReader doorReader = new CodePointReader("");
        int doorLength = 0;
        while (doorReader.hasNext()) {
            int codePoint = doorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts three times the key plus the position.
            doorCodes[doorLength] = codec.encode(codec.decode(codePoint) - (doorKey + doorKey + doorKey + doorLength));
            doorLength++;
        }
        nameToType2.put(new String(doorCodes, 0, doorLength), ProductType.DOOR);

        // SHOE's name comes from MaskCipher with a single seed-derived key.
        nameToType2.put(MaskCipher.decode("", (short) (SaltSource.seed() ^ 0xffffe9fb)), ProductType.SHOE);

        short genericKey = (short) (RandomState.seed() ^ 0x848);
        short genericShift = (short) (RandomState.seed() ^ 0x2cb7);
        int[] genericCodes = new int["".length()];
        CodePointReader genericReader = new CodePointReader("");
        int genericLength = 0;
        while (genericReader.hasNext()) {
            int codePoint = genericReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts the key plus the position, then adds a second seed-derived shift.
            genericCodes[genericLength] = codec.encode(codec.decode(codePoint) - (genericKey + genericLength) + genericShift);
            genericLength++;
        }
        nameToType2.put(new String(genericCodes, 0, genericLength), ProductType.GENERIC);

        nameToType2.put(ShiftCipher.decode("", (short) (MaskSource.seed() ^ 0xffffc25a), (short) (MaskSource.seed() ^ 0xffffa64d)), ProductType.UNKNOWN);
        // The reverse table is built by inverting the forward one. Each type needs exactly one
        // name: if two names mapped to one type, whichever the HashMap iterated last would win,
        // and if two built names were equal, the later put already replaced the earlier type.
        typeToName2 = new HashMap<>();
        for (String str : nameToType2.keySet()) {
            typeToName2.put(nameToType2.get(str), str);
        }
        // Both tables are exposed only through read-only views, so callers cannot change the
        // mapping.
        nameToType = Collections.unmodifiableMap(nameToType2);
        typeToName = Collections.unmodifiableMap(typeToName2);
    }

    @Override
    public JsonElement serialize(ProductType type, Type typeOfSrc, AdapterFactory2 context) {
        // A type with no entry in the table gives a null name, which is passed to PrimitiveValue
        // as it is.
        return new PrimitiveValue(typeToName.get(type));
    }

    @Override
    public ProductType deserialize(JsonElement json, Type type, JsonDeserializer context) throws JsonParseFailure {
        // Strings with no entry return UNKNOWN, the same as the string mapped to UNKNOWN.
        if (nameToType.containsKey(json.getAsString())) {
            return nameToType.get(json.getAsString());
        }
        return ProductType.UNKNOWN;
    }
}
