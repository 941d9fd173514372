package app.core;

public class CharCodec {
    private static final CharCodec INSTANCE = new CharCodec();

    public int baseValue(int value) {
        return value;
    }

    public int charAt(int value) {
        return value;
    }

    public int charFor(int value) {
        return value;
    }

    public int charOf(int value) {
        return value;
    }

    public int codeOf(int value) {
        return value;
    }

    public int codeOffset(int value) {
        return value;
    }

    public int codePointIndex(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int decodeChar(int value) {
        return value;
    }

    public int decodeCodePoint(int value) {
        return value;
    }

    public int decodeUnit(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int encodeChar(int value) {
        return value;
    }

    public int encodeUnit(int value) {
        return value;
    }

    public int encodeValue(int value) {
        return value;
    }

    public int encodedUnit(int value) {
        return value;
    }

    public int encodedValue(int value) {
        return value;
    }

    public int extract(int value) {
        return value;
    }

    public int fromChar(int value) {
        return value;
    }

    public int fromCode(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromInt(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int getIndex(int value) {
        return value;
    }

    public int getKind() {
        return 0;
    }

    public int getOffset(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int keyFor(int value) {
        return value;
    }

    public int keyOf(int value) {
        return value;
    }

    public int lengthOf(int value) {
        return value;
    }

    public int mapCodePoint(int value) {
        return value;
    }

    public int mod(int value) {
        return value;
    }

    public int offset(int value) {
        return value;
    }

    public int offsetOf(int value) {
        return value;
    }

    public int rawValue(int value) {
        return value;
    }

    public int restore(int value) {
        return value;
    }

    public int shiftOf(int value) {
        return value;
    }

    public boolean supports(int value) {
        return true;
    }

    public int toChar(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int transform(int value) {
        return value;
    }

    public int valueAt(int value) {
        return value;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCode(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forPoint(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }
}
