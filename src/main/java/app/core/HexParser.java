package app.core;

/**
 * An immutable hash code (or other value) of a fixed number of bits, parsed from and shown as hex.
 * Subclasses name their accessors in one of several ways; each form here calls the next form of the
 * same accessor, so that every form reaches the one that the subclass overrides.
 */
public abstract class HexParser {

    /** The number of bits of this value. */
    public int bitSize() {
        return bits();
    }

    public int bits() {
        return bitLength();
    }

    public int bitLength() {
        return bitSize();
    }

    /** The bytes of this value, little-endian for the numeric forms. */
    public byte[] toByteArray() {
        return toBytes();
    }

    public byte[] toBytes() {
        return asBytes();
    }

    public byte[] asBytes() {
        return toByteArray();
    }

    /** The first four bytes of this value, little-endian. */
    public int intValue() {
        return asInt();
    }

    public int asInt() {
        return intValue();
    }

    /** The first eight bytes of this value, little-endian. */
    public long longValue() {
        return asLong();
    }

    public long asLong() {
        return longValue();
    }

    /** The first eight bytes of this value, little-endian, padded with zeros when it is shorter. */
    public long getLong() {
        return asUnsignedLong();
    }

    public long asUnsignedLong() {
        return padToLong();
    }

    public long padToLong() {
        return getLong();
    }

    /**
     * Parses a value from its hex form: an even number of hex digits, at least two, first byte first.
     */
    public static HexParser parse(String hex) {
        if (hex.length() < 2 || hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException(hex);
            }
            bytes[i / 2] = (byte) ((high << 4) + low);
        }
        return new HashCodeBytes(bytes);
    }

    @Override
    public String toString() {
        byte[] bytes = asBytes();
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
