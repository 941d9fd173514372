package app.core;

import java.io.IOException;

/**
 * The static table of HTTP/2 header compression (HPACK): the 61 headers that an index below 62 names. The text of
 * its names and values is hidden like the app's other strings, and blank here; the indexes keep their places.
 */
public final class StaticTable {
    private static final int SIZE = 61;
    private static final SecretPair[] ENTRIES = new SecretPair[SIZE];

    static {
        for (int i = 0; i < SIZE; i++) {
            ENTRIES[i] = new SecretPair(ByteRange.EMPTY, ByteRange.EMPTY);
        }
    }

    private StaticTable() {
    }

    public static SecretPair[] entries() {
        return ENTRIES;
    }

    /** Returns {@code name} if it has no upper-case ASCII letter; a header name with one is malformed. */
    public static ByteRange lowercase(ByteRange name) throws IOException {
        for (byte b : name.data) {
            if (b >= 'A' && b <= 'Z') {
                throw new IOException(name.utf8());
            }
        }
        return name;
    }
}
