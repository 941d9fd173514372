package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The type spec chunk of the table that {@link ResourceCodec} writes: one flag per entry id up to the highest one
 * (public for the ids that the resources use), followed by the type chunk ({@link IndexWriter}).
 */
public final class LookupTable {
    public static final short HEADER_SIZE = 16;
    public static final int SPEC_PUBLIC = 0x40000000;
    public final RecordHeader header;
    public final int entryCount;
    public final int[] entryFlags;
    public final IndexWriter types;

    /** {@code resources} are sorted by entry id. */
    public LookupTable(List<PackedHeader> resources) {
        entryCount = PackedHeader.getLow(resources.get(resources.size() - 1)) + 1;
        Set<Short> usedIds = new HashSet<>();
        for (PackedHeader resource : resources) {
            usedIds.add(PackedHeader.getLow(resource));
        }
        entryFlags = new int[entryCount];
        for (short id = 0; id < entryCount; id++) {
            if (usedIds.contains(id)) {
                entryFlags[id] = SPEC_PUBLIC;
            }
        }
        header = new RecordHeader(ResourceCodec.TAG_514, HEADER_SIZE, getSize());
        types = new IndexWriter(resources, usedIds, entryCount);
    }

    public void writeTo(ByteArrayOutputStream out) throws IOException {
        header.writeTo(out);
        out.write(new byte[]{ResourceCodec.getLastTypeId(), 0, 0, 0});
        out.write(ResourceCodec.encodeInt(entryCount));
        for (int flags : entryFlags) {
            out.write(ResourceCodec.encodeInt(flags));
        }
        types.writeTo(out);
    }

    /** The size of this chunk and of the type chunk after it. */
    public int getSerializedSize() {
        return getSize() + types.totalSize();
    }

    private int getSize() {
        return HEADER_SIZE + entryCount * 4;
    }
}
