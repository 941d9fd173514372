/*
 * Converts a UUID to and from bytes through its string form, accepting every non-null UUID. The
 * type name comes from a shared table.
 */
package app.core;

import java.util.UUID;

public final class UuidAdapter implements Codec3<UUID> {
    
    public UuidAdapter() {
    }

    @Override
    public UUID fromBytes(byte[] uuid) {
        // The bytes are first turned into a UUID string by FieldParsers; UUID.fromString then
        // throws IllegalArgumentException if that text is not a valid UUID.
        return UUID.fromString(FieldParsers.toUuidString(uuid));
    }

    @Override
    public byte[] toBytes(byte[] buffer, UUID uuid) {
        // The canonical UUID text has every match of a pattern removed, and the rest is parsed as
        // hex into the returned bytes.
        return HexParser.parse(uuid.toString().replaceAll(CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 0x399d)), "")).toByteArray();
    }

    @Override
    public boolean isValid(UUID uuid) {
        // Only null is rejected; any UUID instance counts as valid.
        return uuid != null;
    }

    @Override
    public String getTypeName() {
        // Builds the name code point by code point, mixing each code with a table value picked by
        // position modulo the table length.
        short key = (short) (RandomSource.nextInt2() ^ 0x4323);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharTransform transform = CharTransform.forChar(codePoint);
            int code = transform.toCode(codePoint);
            short[] table = XorTable.VALUES;
            codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count) + code);
            count++;
        }
        return new String(codes, 0, count);
    }
}
