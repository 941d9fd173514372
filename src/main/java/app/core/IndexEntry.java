package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** One entry of the type chunk that {@link IndexWriter} writes: its key string index and its colour value. */
public final class IndexEntry {
    public static final short ENTRY_SIZE = 8;
    public static final short FLAG_PUBLIC = 2;
    public static final short VALUE_SIZE = 8;
    public static final byte TYPE_INT_COLOR_ARGB8 = 0x1C;
    public final int keyIndex;
    public final int data;

    public IndexEntry(int keyIndex, int data) {
        this.keyIndex = keyIndex;
        this.data = data;
    }

    public void write(ByteArrayOutputStream out) throws IOException {
        out.write(ResourceCodec.encodeShortValue(ENTRY_SIZE));
        out.write(ResourceCodec.encodeShortValue(FLAG_PUBLIC));
        out.write(ResourceCodec.encodeInt(keyIndex));
        out.write(ResourceCodec.encodeShortValue(VALUE_SIZE));
        out.write(new byte[]{0, TYPE_INT_COLOR_ARGB8});
        out.write(ResourceCodec.encodeInt(data));
    }
}
