package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The resource table that {@link ResourceCodec} writes: a header, an empty global string pool and one package
 * chunk ({@link ArchiveHeader}) per package, its resources sorted by entry id.
 */
public final class Bundle3 {
    public static final short HEADER_SIZE = 12;
    public final RecordHeader header;
    public final int packageCount;
    public final PackedStringWriter strings;
    public final List<ArchiveHeader> packages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Bundle3(Map<CodeMessage, List<PackedHeader>> resources) {
        packageCount = resources.size();
        strings = new PackedStringWriter(false);
        for (Map.Entry<CodeMessage, List<PackedHeader>> entry : resources.entrySet()) {
            List<PackedHeader> list = entry.getValue();
            Collections.sort(list, ResourceCodec.getResourceOrder());
            packages.add(new ArchiveHeader(entry.getKey(), list));
        }
        header = new RecordHeader(ResourceCodec.KIND_TWO, HEADER_SIZE, getSize());
    }

    public void writeTo(ByteArrayOutputStream out) throws IOException {
        header.writeTo(out);
        out.write(ResourceCodec.encodeInt(packageCount));
        strings.writeTo(out);
        for (ArchiveHeader chunk : packages) {
            chunk.writeTo(out);
        }
    }

    private int getSize() {
        int size = 0;
        for (ArchiveHeader chunk : packages) {
            size += chunk.computeSize();
        }
        return HEADER_SIZE + strings.getSize() + size;
    }
}
