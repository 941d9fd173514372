/*
 * Builds and serializes a header block. The block holds a RecordHeader, the source's code, and its
 * message fixed at 128 characters. Five offset ints follow, then two packed string pools and a
 * lookup table. The first pool holds six built-in names. The second pool holds the names of the
 * given fields, and the table is built from the same fields. Because computeSize reads all three
 * sections, index is created last in the constructor.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class ArchiveHeader {

    public static final int MAX_NAME_LENGTH = 128;
    /**
     * Evaluates to 288. It is written as the start offset of the names pool and as the base for
     * the values pool offset.
     */
    public static final short BASE_OFFSET = 16 * 1 * 18;

    public final CodeMessage source;
    public final RecordHeader index;
    public final PackedStringWriter names;
    public final PackedStringWriter values;
    public final LookupTable entries;

    public ArchiveHeader(CodeMessage source, List<PackedHeader> fields) {

        this.source = source;

        String first = TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffd0f0));
        String second = CharDecoder.decodeShifted("", (short) (MaskSeed.value() ^ 0xffffa871));
        short key = (short) (ShiftSeed.value() ^ 0xffffb920);
        short step = (short) (ShiftSeed.value() ^ 0xffffb1de);

        // decode the third built-in name character by character
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = ShortTable.VALUES;
            codes[count] = codec.encode((table[count % table.length] ^ key + key + count * step) + value);
            count++;
        }

        // Six built-in names go into the first pool in this fixed order.
        String[] builtInNames = {first, second, new String(codes, 0, count),
                StringDecoder.decodeMasked("", (short) (OffsetSeed.value() ^ 0x598), (short) (OffsetSeed.value() ^ 0x1379)),
                SymbolDecoder.decode("", (short) (XorSeed.value() ^ 0x955)),
                StringDecoder.decodeRotated("", (short) (KeySeed.value() ^ 0xffff9a7e),
                        (short) (KeySeed.value() ^ 0xffff8130))};

        this.names = new PackedStringWriter(false, builtInNames);

        // Field names keep the list order, so they line up with the entries LookupTable built from
        // the same list.
        String[] fieldNames = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            fieldNames[i] = PackedHeader.getName(fields.get(i));
        }
        this.values = new PackedStringWriter(true, fieldNames);

        this.entries = new LookupTable(fields);

        // Must stay after names, values and entries are assigned, since computeSize reads their
        // sizes.
        index = new RecordHeader((short) 512, BASE_OFFSET, computeSize());
    }

    public void writeTo(ByteArrayOutputStream out) throws IOException {

        index.writeTo(out);

        out.write(ResourceCodec.encodeInt(CodeMessage.getCode(source)));

        char[] chars = CodeMessage.getMessage(source).toCharArray();

        // Always writes exactly MAX_NAME_LENGTH characters. Longer messages are cut off and
        // shorter ones are padded with '\0'.
        for (int i = 0; i < MAX_NAME_LENGTH; i++) {

            if (i < chars.length) {

                out.write(ResourceCodec.encodeCharValue(chars[i]));

            } else {

                out.write(ResourceCodec.encodeCharValue('\0'));
            }
        }

        out.write(ResourceCodec.encodeInt(BASE_OFFSET));
        out.write(ResourceCodec.encodeInt(0));
        // The values pool starts right after the names pool, at BASE_OFFSET plus the names size.
        out.write(ResourceCodec.encodeInt(BASE_OFFSET + names.getSize()));
        out.write(ResourceCodec.encodeInt(0));
        out.write(ResourceCodec.encodeInt(0));

        names.writeTo(out);
        values.writeTo(out);
        entries.writeTo(out);
    }

    /**
     * The total equals the RecordHeader size argument: the fixed prefix plus both pools plus the
     * table.
     */
    public int computeSize() {

        return BASE_OFFSET + names.getSize() + values.getSize() + entries.getSerializedSize();
    }
}
