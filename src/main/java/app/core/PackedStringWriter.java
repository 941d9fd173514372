package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A string pool chunk of the table that {@link ResourceCodec} writes: the offsets of the strings, then the strings
 * (UTF-8 or UTF-16 as {@link ResourceCodec} encodes them), padded to a multiple of four bytes. The pool has no
 * styled spans.
 */
public final class PackedStringWriter {
    public static final short HEADER_SIZE = 28;
    public static final int FLAG_UTF8 = 0x100;
    public final RecordHeader header;
    public final boolean utf8;
    public final List<Integer> offsets = new ArrayList<>();
    public final List<byte[]> strings = new ArrayList<>();
    public final int stringsStart;
    public final int paddingSize;
    public final int size;

    public PackedStringWriter(boolean utf8, String... values) {
        this.utf8 = utf8;
        int offset = 0;
        for (String value : values) {
            byte[] bytes = utf8 ? ResourceCodec.encodeString(value) : ResourceCodec.encodeText(value);
            offsets.add(offset);
            offset += bytes.length;
            strings.add(bytes);
        }
        int remainder = offset % 4;
        paddingSize = remainder == 0 ? 0 : 4 - remainder;
        stringsStart = HEADER_SIZE + strings.size() * 4;
        size = stringsStart + offset + paddingSize;
        header = new RecordHeader(ResourceCodec.KIND_ONE, HEADER_SIZE, size);
    }

    public void writeTo(ByteArrayOutputStream out) throws IOException {
        header.writeTo(out);
        out.write(ResourceCodec.encodeInt(strings.size()));
        out.write(ResourceCodec.encodeInt(0));
        out.write(ResourceCodec.encodeInt(utf8 ? FLAG_UTF8 : 0));
        out.write(ResourceCodec.encodeInt(stringsStart));
        out.write(ResourceCodec.encodeInt(0));
        for (int offset : offsets) {
            out.write(ResourceCodec.encodeInt(offset));
        }
        for (byte[] string : strings) {
            out.write(string);
        }
        if (paddingSize > 0) {
            out.write(new byte[paddingSize]);
        }
    }

    public int getSize() {
        return size;
    }
}
