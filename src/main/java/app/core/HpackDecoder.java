package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HpackDecoder {
    public final List<SecretPair> headerList = new ArrayList<>();
    public final BufferSource source;

    /**
     * The decoder has an array of dynamic table entries, filled from the end of the array
     * towards its start.
     */
    public SecretPair[] dynamicTable = new SecretPair[8];

    /**
     * The next index that will be overwritten in the dynamic table.
     */
    public int tableHead = dynamicTable.length - 1;
    public int dynamicCount = 0;
    public int dynamicSize = 0;

    public int settingsMaxSize;
    public int maxDynamicTableSize;

    public HpackDecoder(int maxTableSize, StreamSource2 stream) {
        this.settingsMaxSize = maxTableSize;
        this.maxDynamicTableSize = maxTableSize;
        this.source = Streams.buffer(stream);
    }

    public int getMaxDynamicTableSize() {
        return maxDynamicTableSize;
    }

    public void setMaxDynamicTableSize(int maxDynamicTableSize) {
        this.settingsMaxSize = maxDynamicTableSize;
        this.maxDynamicTableSize = maxDynamicTableSize;
        evictIfOverLimit();
    }

    private void evictIfOverLimit() {
        if (maxDynamicTableSize < dynamicSize) {
            if (maxDynamicTableSize == 0) {
                clearDynamicTable();
            } else {
                evictEntries(dynamicSize - maxDynamicTableSize);
            }
        }
    }

    private void clearDynamicTable() {
        Arrays.fill(dynamicTable, null);
        tableHead = dynamicTable.length - 1;
        dynamicCount = 0;
        dynamicSize = 0;
    }

    /** Returns the count of entries evicted. */
    private int evictEntries(int bytesToEvict) {
        int entriesEvicted = 0;
        if (bytesToEvict > 0) {
            // Determine how many entries must be removed from the dynamic table in order to
            // drop at least 'bytesToEvict' bytes.
            for (int j = dynamicTable.length - 1; j >= tableHead && bytesToEvict > 0; j--) {
                bytesToEvict -= dynamicTable[j].totalLength;
                dynamicSize -= dynamicTable[j].totalLength;
                dynamicCount--;
                entriesEvicted++;
            }
            System.arraycopy(
                    dynamicTable, tableHead + 1, dynamicTable, tableHead + 1 + entriesEvicted, dynamicCount);
            tableHead += entriesEvicted;
        }
        return entriesEvicted;
    }

    public void decodeHeaders() throws IOException {
        while (!source.isExhausted()) {
            int b = source.readByte() & 0xff;
            if (b == 0x80) { // 10000000
                // Decode the encoded message text.
                short seed = (short) (ShiftSeed.value() ^ 0x35f9);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[count] = mapper.charOf(mapper.codeOf(codePoint) - (seed + count));
                    count++;
                }
                throw new IOException(new String(codes, 0, count));
            } else if ((b & 0x80) == 0x80) { // 1NNNNNNN
                int index = readInt(b, 0x7f);
                readIndexedHeader(index - 1);
            } else if (b == 0x40) { // 01000000
                readLiteralNewName();
            } else if ((b & 0x40) == 0x40) { // 01NNNNNN
                int index = readInt(b, 0x3f);
                readLiteralIndexedName(index - 1);
            } else if ((b & 0x20) == 0x20) { // 001NNNNN
                maxDynamicTableSize = readInt(b, 0x1f);
                if (maxDynamicTableSize < 0 || maxDynamicTableSize > settingsMaxSize) {
                    StringBuilder builder = new StringBuilder();
                    // Decode the encoded message text.
                    short seed = (short) (MaskSeed.value() ^ 0xffffbe2a);
                    short step = (short) (MaskSeed.value() ^ 0xffffc90a);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int code = mapper.codeOf(codePoint);
                        short[] key = KeyTable.VALUES;
                        codes[count] = mapper.charOf(code - (key[count % key.length] ^ count * step + seed));
                        count++;
                    }
                    throw new IOException(builder.append(new String(codes, 0, count)).append(maxDynamicTableSize).toString());
                }
                evictIfOverLimit();
            } else if (b == 0x10 || b == 0x00) { // 000?0000 - Ignore never indexed bit.
                readLiteralNoIndexNewName();
            } else { // 000?NNNN - Ignore never indexed bit.
                int index = readInt(b, 0x0f);
                readLiteralNewNameIndexed(index - 1);
            }
        }
    }

    /** Read and reset accumulated headers. */
    public List<SecretPair> getAndResetHeaders() {
        List<SecretPair> result = new ArrayList<>(headerList);
        headerList.clear();
        return result;
    }

    private void readIndexedHeader(int index) throws IOException {
        if (isStaticIndex(index)) {
            SecretPair staticEntry = StaticTable.entries()[index];
            headerList.add(staticEntry);
        } else {
            int dynamicTableIndex = dynamicIndex(index - StaticTable.entries().length);
            if (dynamicTableIndex < 0 || dynamicTableIndex > dynamicTable.length - 1) {
                StringBuilder builder = new StringBuilder();
                // Decode the encoded message text.
                short seed = (short) (XorSeed.value() ^ 0x12fc);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[count] = mapper.charOf(mapper.codeOf(codePoint) - (seed ^ count));
                    count++;
                }
                throw new IOException(builder.append(new String(codes, 0, count)).append(index + 1).toString());
            }
            headerList.add(dynamicTable[dynamicTableIndex]);
        }
    }

    // index is relative to the list of table entries after the static table.
    private int dynamicIndex(int index) {
        return tableHead + 1 + index;
    }

    /**
     * Read {@code nameIndex + 1}th entry from the header table, using the name as the header and
     * pairing it with an new header value.
     */
    private void readLiteralIndexedName(int nameIndex) throws IOException {
        checkNameIndex(nameIndex);
        ByteRange name = readNameFromIndex(nameIndex);
        ByteRange value = readString();
        insertIntoDynamicTable(-1, new SecretPair(name, value));
    }

    private void readLiteralNewNameIndexed(int nameIndex) throws IOException {
        checkNameIndex(nameIndex);
        ByteRange name = readNameFromIndex(nameIndex);
        ByteRange value = readString();

        headerList.add(new SecretPair(name, value));
    }

    private void readLiteralNoIndexNewName() throws IOException {
        ByteRange name = StaticTable.lowercase(readString());
        ByteRange value = readString();

        headerList.add(new SecretPair(name, value));
    }

    private void readLiteralNewName() throws IOException {
        ByteRange name = StaticTable.lowercase(readString());
        ByteRange value = readString();

        insertIntoDynamicTable(-1, new SecretPair(name, value));
    }

    private ByteRange readNameFromIndex(int index) {
        if (isStaticIndex(index)) {
            return StaticTable.entries()[index].name;
        } else {
            return dynamicTable[dynamicIndex(index - StaticTable.entries().length)].name;
        }
    }

    private boolean isStaticIndex(int index) {
        return index >= 0 && index <= StaticTable.entries().length - 1;
    }

    private void checkNameIndex(int index) throws IOException {
        if (!isStaticIndex(index)) {
            int dynamicTableIndex = dynamicIndex(index - StaticTable.entries().length);
            if (dynamicTableIndex <= tableHead || dynamicTableIndex > dynamicTable.length - 1) {
                throw new IOException("Header index too large " + (index + 1));
            }
        }
    }

    /**
     * Inserts {@code entry} into the table described by {@code index}.
     *
     * @param index -1: add to the table always, other: replace an entry in the table.
     */
    private void insertIntoDynamicTable(int index, SecretPair entry) {
        headerList.add(entry);

        int delta = entry.totalLength;
        if (index != -1) { // Index -1 == old entry is removed completely, no need to subtract.
            delta -= dynamicTable[dynamicIndex(index)].totalLength;
        }

        // If the new or replacement entry is greater than the max table size,
        // the table is emptied.
        if (delta > maxDynamicTableSize) {
            clearDynamicTable();
            return;
        }

        int bytesToEvict = (dynamicSize + delta) - maxDynamicTableSize;
        int entriesEvicted = evictEntries(bytesToEvict);

        if (index == -1) { // Adding a value to the dynamic table.
            if (dynamicCount + 1 > dynamicTable.length) { // Need to grow the dynamic table.
                SecretPair[] doubled = new SecretPair[dynamicTable.length * 2];
                System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
                tableHead = dynamicTable.length - 1;
                dynamicTable = doubled;
            }
            index = tableHead--;
            dynamicTable[index] = entry;
            dynamicCount++;
        } else { // Replace value at same position.
            index += dynamicIndex(index) + entriesEvicted;
            dynamicTable[index] = entry;
        }
        dynamicSize += delta;
    }

    private int readByte() throws IOException {
        return source.readByte() & 0xff;
    }

    public int readInt(int firstByte, int prefixMask) throws IOException {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix; // This was a single byte value.
        }

        // This is a multibyte value. Read 7 bits at a time.
        int result = prefixMask;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();

            if ((b & 0x80) == 0) { // No continuation bit.
                result += b << shift;
                break;
            } else { // This is a multibyte value.
                result += (b & 0x7f) << shift;
            }
        }

        return result;
    }

    /** Reads a potentially Huffman encoded string byte string. */
    public ByteRange readString() throws IOException {
        int firstByte = readByte();
        boolean huffmanDecode = (firstByte & 0x80) == 0x80; // 1NNNNNNN
        int length = readInt(firstByte, 0x7f);

        if (huffmanDecode) {
            return ByteRange.of(HuffmanCodec.instance().toBytes(source.readByteArray(length)));
        } else {
            return this.source.readByteString(length);
        }
    }
}
