/*
 * Lays out and serializes an index block made of one 4-byte offset per glyph and one 16-byte entry
 * per PackedHeader. The constructor fills the entries and the offset table first, then builds the
 * RecordHeader from the computed total size, so that step must come last. writeTo emits the
 * RecordHeader, a type-id word, the glyph count, the entry start position, the 64-byte array, the
 * offsets and the entries, in that order.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class IndexWriter {
    public static final int NO_INDEX = -1;
    public static final byte TABLE_SIZE = 64;
    public static final short HEADER_SIZE = 84;
    public final RecordHeader footer;
    public final int[] offsets;
    public final IndexEntry[] entries;
    public final int glyphCount;
    /**
     * Only byte 0 is set, to 64; the other 63 bytes stay zero.
     */
    public final byte[] header = new byte[TABLE_SIZE];

    public IndexWriter(List<PackedHeader> list, Set<Short> set, int i) {
        this.glyphCount = i;
        this.header[0] = TABLE_SIZE;
        this.entries = new IndexEntry[list.size()];
        for (int index = 0; index < list.size(); index++) {
            this.entries[index] = new IndexEntry(index, PackedHeader.getCode(list.get(index)));
        }
        this.offsets = new int[this.glyphCount];
        int offset = 0;
        // glyphs outside the set get no entry
        for (int glyph = 0; glyph < this.glyphCount; glyph++) {
            if (set.contains(Short.valueOf((short) glyph))) {
                this.offsets[glyph] = offset;
                offset += 16;
            } else {
                this.offsets[glyph] = -1;
            }
        }
        this.footer = new RecordHeader((short) 513, HEADER_SIZE, totalSize());
    }

    public void writeTo(ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        this.footer.writeTo(byteArrayOutputStream);
        byteArrayOutputStream.write(new byte[]{ResourceCodec.getLastTypeId(), 0, 0, 0});
        byteArrayOutputStream.write(ResourceCodec.encodeInt(this.glyphCount));
        byteArrayOutputStream.write(ResourceCodec.encodeInt(entriesSize()));
        byteArrayOutputStream.write(this.header);
        for (int offset : this.offsets) {
            byteArrayOutputStream.write(ResourceCodec.encodeInt(offset));
        }
        for (IndexEntry entry : this.entries) {
            entry.write(byteArrayOutputStream);
        }
    }

    public int totalSize() {
        // Example: 4 glyphs and 2 entries give 4*4 + 84 + 2*16 = 132 bytes.
        return entriesSize() + (this.entries.length * 16);
    }

    /**
     * Offset-table bytes plus the fixed 84; writeTo writes this value as the position where the
     * entries begin.
     */
    private int entriesSize() {
        return offsetsSize() + HEADER_SIZE;
    }

    private int offsetsSize() {
        return this.offsets.length * 4;
    }
}
