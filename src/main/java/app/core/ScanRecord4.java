/*
 * Parses a Bluetooth LE advertisement byte array into flags, service UUIDs, manufacturer data,
 * service data, transmit power and local name. parseFromBytes walks the array as a series of
 * length-prefixed fields, branches on each field's type byte, and uses parseUuids and extractBytes
 * to copy out the payloads; the constructor stores the results together with the raw array. Any
 * exception during parsing is logged, and the result then carries only the raw bytes and the
 * absent markers. Getters return the stored collections directly, and equality and hashing use
 * only the raw bytes.
 */
package app.core;

import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a scan record from Bluetooth LE scan.
 */
public final class ScanRecord4 {

    /**
     * Assigned once in the static block below from values returned by the seed providers.
     */
    public static final String LABEL;

    // Advertising data type values.
    public static final int TYPE_FLAGS = 0x01;
    public static final int TYPE_SERVICE_UUIDS_16_PARTIAL = 0x02;
    public static final int TYPE_SERVICE_UUIDS_16_COMPLETE = 0x03;
    public static final int TYPE_SERVICE_UUIDS_32_PARTIAL = 0x04;
    public static final int TYPE_SERVICE_UUIDS_32_COMPLETE = 0x05;
    public static final int TYPE_SERVICE_UUIDS_128_PARTIAL = 0x06;
    public static final int TYPE_SERVICE_UUIDS_128_COMPLETE = 0x07;
    public static final int TYPE_LOCAL_NAME_SHORT = 0x08;
    public static final int TYPE_LOCAL_NAME_COMPLETE = 0x09;
    public static final int TYPE_TX_POWER_LEVEL = 0x0A;
    public static final int TYPE_SERVICE_DATA_16 = 0x16;
    public static final int TYPE_SERVICE_DATA_32 = 0x20;
    public static final int TYPE_SERVICE_DATA_128 = 0x21;
    public static final int TYPE_MANUFACTURER_DATA = 0xFF;

    public final String deviceName;
    public final List<ParcelUuid> serviceUuids;
    /**
     * Keyed by manufacturer id; null, not empty, when the record had no manufacturer field.
     */
    public final SparseArray<byte[]> manufacturerData;
    public final Map<ParcelUuid, byte[]> serviceData;
    /**
     * Integer.MIN_VALUE when no transmit power field was present, just as flags is -1 when no
     * flags field was present.
     */
    public final int txPowerLevel;
    public final int flags;

    /**
     * The array given to the constructor, kept as it is; equals and hashCode use only this field.
     */
    public final byte[] bytes;

    static {
        // Each code point of the source text is shifted by shift plus its position, minus offset.
        // Both keys come from KeyProviderI, and offset also mixes in StaticSeed's value.
        int seed = StaticSeed.getSeed() ^ 0x5e182541;
        short shift = (short) (KeyProviderI.getSeed() ^ (0x54ad633a ^ 0xab52a69c));
        short offset = (short) (KeyProviderI.getSeed() ^ seed);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasMore()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(shift + count + codec.decode(codePoint) - offset);
            count++;
        }
        LABEL = new String(codePoints, 0, count);
    }

    public int getFlags() {
        return flags;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    /**
     * Returns null both when the record has no manufacturer data and when this id is missing, so
     * null alone does not tell the two cases apart.
     */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        if (manufacturerData == null) {
            return null;
        }
        return manufacturerData.get(manufacturerId);
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    /**
     * A null UUID or a record with no service data returns null without a lookup.
     */
    public byte[] getServiceDataForUuid(ParcelUuid serviceDataUuid) {
        if (serviceDataUuid == null || serviceData == null) {
            return null;
        }
        return serviceData.get(serviceDataUuid);
    }

    /**
     * This method and the next three only forward to the main accessors, so any change to those
     * also changes these.
     */
    public int getAdvertiseFlags() {
        return getFlags();
    }

    public SparseArray<byte[]> getManufacturerData() {
        return getManufacturerSpecificData();
    }

    public byte[] getManufacturerDataAt(int manufacturerId) {
        return getManufacturerSpecificData(manufacturerId);
    }

    public byte[] getServiceDataByUuid(ParcelUuid serviceDataUuid) {
        return getServiceDataForUuid(serviceDataUuid);
    }

    public static ScanRecord4 fromBytes(byte[] scanRecord) {
        return parseFromBytes(scanRecord);
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Stores every argument as given, with no checks, so a record built here can have fields that
     * do not match its bytes; equals still compares only the bytes.
     */
    public ScanRecord4(List<ParcelUuid> serviceUuids,
                       SparseArray<byte[]> manufacturerData,
                       Map<ParcelUuid,byte[]> serviceData,
                       int flags, int txPowerLevel,
                       String localName, byte[] bytes) {
        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.deviceName = localName;
        this.flags = flags;
        this.txPowerLevel = txPowerLevel;
        this.bytes = bytes;
    }

    /**
     * Parse scan record bytes to {@link ScanRecord4}.
     * <p>
     * Multi-byte manufacturer ids are read in little-endian <strong>byte</strong> order.
     *
     * @param scanRecord The scan record of Bluetooth LE advertisement and scan response.
     */
    public static ScanRecord4 parseFromBytes(byte[] scanRecord) {
        // A null array gives null, not an empty record.
        if (scanRecord == null) {
            return null;
        }

        int currentPos = 0;
        // The start values also serve as absent markers: flags -1, transmit power
        // Integer.MIN_VALUE, and null collections that are created only when a matching field
        // appears.
        int advertiseFlag = -1;
        List<ParcelUuid> serviceUuids = null;
        String localName = null;
        int txPowerLevel = Integer.MIN_VALUE;

        SparseArray<byte[]> manufacturerData = null;
        Map<ParcelUuid, byte[]> serviceData = null;

        try {
            while (currentPos < scanRecord.length) {
                // length is unsigned int.
                int length = scanRecord[currentPos++] & 0xFF;
                // Each field is one length byte, one type byte and length - 1 data bytes, and a
                // zero length ends parsing, so trailing zero padding is ignored. Example: 02 01 06
                // is a flags field of length 2 and type 0x01 with data byte 0x06, and parsing then
                // continues after the 0x06.
                if (length == 0) {
                    break;
                }
                // Note the length includes the length of the field type itself.
                int dataLength = length - 1;
                // fieldType is unsigned int.
                int fieldType = scanRecord[currentPos++] & 0xFF;
                // currentPos now points at the first data byte; every case reads relative to it
                // without moving it, and the addition after the switch moves it on.
                switch (fieldType) {
                    case TYPE_FLAGS:
                        // Only the first data byte is kept, masked to the range 0 to 255.
                        advertiseFlag = scanRecord[currentPos] & 0xFF;
                        break;
                    case TYPE_SERVICE_UUIDS_16_PARTIAL:
                    case TYPE_SERVICE_UUIDS_16_COMPLETE:
                        // All three UUID widths add to this one list, in the order their fields
                        // appear.
                        if (serviceUuids == null) {
                            serviceUuids = new ArrayList<>();
                        }
                        // The position parseUuids returns is not used here, because the walk moves
                        // by dataLength after the switch. A 16-bit field with dataLength 4 adds
                        // two UUIDs.
                        parseUuids(scanRecord, currentPos, dataLength, 2, serviceUuids);
                        break;
                    case TYPE_SERVICE_UUIDS_32_PARTIAL:
                    case TYPE_SERVICE_UUIDS_32_COMPLETE:
                        if (serviceUuids == null) {
                            serviceUuids = new ArrayList<>();
                        }
                        parseUuids(scanRecord, currentPos, dataLength, 4, serviceUuids);
                        break;
                    case TYPE_SERVICE_UUIDS_128_PARTIAL:
                    case TYPE_SERVICE_UUIDS_128_COMPLETE:
                        if (serviceUuids == null) {
                            serviceUuids = new ArrayList<>();
                        }
                        parseUuids(scanRecord, currentPos, dataLength, 16, serviceUuids);
                        break;
                    case TYPE_LOCAL_NAME_SHORT:
                    case TYPE_LOCAL_NAME_COMPLETE:
                        // The bytes are decoded with the platform default charset, and if both a
                        // short and a complete name appear, the later one is kept.
                        localName = new String(extractBytes(scanRecord, currentPos, dataLength));
                        break;
                    case TYPE_TX_POWER_LEVEL:
                        // The byte is not masked, so it is read as signed: 0xF4 becomes -12.
                        txPowerLevel = scanRecord[currentPos];
                        break;
                    case TYPE_SERVICE_DATA_16:
                    case TYPE_SERVICE_DATA_32:
                    case TYPE_SERVICE_DATA_128:
                        // The UUID width follows the field type: 2 bytes for 0x16, 4 for 0x20 and
                        // 16 for 0x21.
                        int serviceDataUuidLength = 2;
                        if (fieldType == TYPE_SERVICE_DATA_32) {
                            serviceDataUuidLength = 4;
                        } else if (fieldType == TYPE_SERVICE_DATA_128) {
                            serviceDataUuidLength = 16;
                        }
                        byte[] serviceDataUuidBytes = extractBytes(scanRecord, currentPos,
                                serviceDataUuidLength);
                        ParcelUuid serviceDataUuid = UuidConverter.fromBytes(serviceDataUuidBytes);
                        // The payload is whatever follows the UUID inside the field. A field
                        // shorter than its UUID width gives a negative length here: type 0x16 with
                        // dataLength 1 asks for -1 bytes, which throws and is caught below.
                        byte[] serviceDataArray = extractBytes(scanRecord,
                                currentPos + serviceDataUuidLength,
                                dataLength - serviceDataUuidLength);
                        if (serviceData == null) {
                            serviceData = new HashMap<>();
                        }
                        // A second field for the same UUID replaces the first field's payload.
                        serviceData.put(serviceDataUuid, serviceDataArray);
                        break;
                    case TYPE_MANUFACTURER_DATA:
                        // The id's first byte is its low byte: data bytes 0x4C 0x00 give 0x004C,
                        // which is 76.
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) +
                                (scanRecord[currentPos] & 0xFF);
                        // The payload skips the two id bytes, so a field with fewer than two data
                        // bytes gives a negative length, which throws and is caught below; a
                        // repeated id keeps only the last payload.
                        byte[] manufacturerDataBytes = extractBytes(scanRecord, currentPos + 2,
                                dataLength - 2);
                        if (manufacturerData == null) {
                            manufacturerData = new SparseArray<>();
                        }
                        manufacturerData.put(manufacturerId, manufacturerDataBytes);
                        break;
                    default:
                        // Just ignore, we don't handle such data type.
                        break;
                }
                // Moving by dataLength keeps the walk on field boundaries whatever a case read; if
                // this goes past the end of the array, the loop simply stops.
                currentPos += dataLength;
            }

            // The caller's array itself is stored, not a copy.
            return new ScanRecord4(serviceUuids, manufacturerData, serviceData,
                    advertiseFlag, txPowerLevel, localName, scanRecord);
        } catch (Exception e) {
            // Reached for anything thrown while parsing, such as a length byte that claims more
            // than remains. Example: 05 09 41 with nothing after it makes extractBytes copy 4
            // bytes from index 2 of a 3-byte array, and System.arraycopy throws.
            String message = LogTextDecoder.decode("", (short) (RandomState.getSeed() ^ 0x10cd))
                    + Arrays.toString(scanRecord);
            // The log tag is built one code point at a time by subtracting the position times
            // step, XORed with xorKey; the message is LogTextDecoder's text followed by the
            // array's contents.
            short xorKey = (short) (KeyProviderI.getSeed() ^ 0xffffeb13);
            short step = (short) (KeyProviderI.getSeed() ^ 0xfffff726);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasMore()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.decode(codePoint) - (count * step ^ xorKey));
                count++;
            }
            Log.e(new String(codePoints, 0, count), message);
            // Parsed fields are dropped in favour of the absent markers, but the raw bytes are
            // kept, so equals and hashCode still work for this record.
            return new ScanRecord4(null, null, null, -1, Integer.MIN_VALUE, null,
                    scanRecord);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScanRecord4 that = (ScanRecord4) o;
        // Only the raw bytes are compared, so records parsed from two different arrays with the
        // same contents are equal.
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, which matches equals treating two null arrays
        // as equal.
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // Appends each field after its label in a fixed order: flags, service UUIDs, manufacturer
        // data, service data, then transmit power and device name, whose labels the loops below
        // build.
        StringBuilder builder = new StringBuilder()
                .append(TextDecoder.decode("", (short) (SecureRandomSource2.getSeed() ^ 0x3b6b))).append(flags)
                .append(PairKeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0xffffd7e5),
                        (short) (SeedProvider.getSeed() ^ 0xfffffff0))).append(serviceUuids)
                .append(StringDecoder.decode("", (short) (RandomSource.getSeed() ^ 0x1f9)))
                .append(BluetoothUtils.sparseArrayToString(manufacturerData))
                .append(KeyedDecoder.decode("", (short) (SecureRandomSource2.getSeed() ^ 0x7b0c)))
                .append(BluetoothUtils.mapToString(serviceData));

        short base = (short) (SecureRandomSource2.getSeed() ^ 0x1722);
        short step = (short) (SecureRandomSource2.getSeed() ^ 0x5e8e);
        int[] txLabel = new int["".length()];
        CodePointIterator txIterator = new CodePointIterator("");
        int txCount = 0;
        while (txIterator.hasMore()) {
            int codePoint = txIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // Since + binds tighter than ^, the table entry chosen by position modulo the table
            // length is XORed with base + base + position times step, and the code point is then
            // added.
            txLabel[txCount] = codec.encode((table[txCount % table.length] ^ base + base + txCount * step) + value);
            txCount++;
        }
        builder.append(new String(txLabel, 0, txCount)).append(txPowerLevel);

        short nameKey = (short) (KeyProviderI.getSeed() ^ 0xffffcf54);
        short nameStep = (short) (KeyProviderI.getSeed() ^ 0xffffd50f);
        int[] nameLabel = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameCount = 0;
        while (nameIterator.hasMore()) {
            int codePoint = nameIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point gets the position times nameStep, XORed with nameKey, added to it.
            nameLabel[nameCount] = codec.encode((nameCount * nameStep ^ nameKey) + codec.decode(codePoint));
            nameCount++;
        }
        builder.append(new String(nameLabel, 0, nameCount)).append(deviceName);

        short endKey = (short) (SeedProvider.getSeed() ^ 0xffff85c1);
        int[] endLabel = new int["".length()];
        CodePointIterator endIterator = new CodePointIterator("");
        int endCount = 0;
        while (endIterator.hasMore()) {
            int codePoint = endIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The closing text adds twice endKey plus the position to each code point.
            endLabel[endCount] = codec.encode(endKey + endKey + endCount + codec.decode(codePoint));
            endCount++;
        }
        return builder.append(new String(endLabel, 0, endCount)).toString();
    }

    /**
     * Parse UUID from bytes. The {@code uuidLength} can only be a 16-bit, 32-bit or
     * 128-bit length.
     *
     * @param advertisedData The array of bytes to parse.
     * @param currentPos     The position in the array to start the parse.
     * @param dataLength     The length of data to parse.
     * @param uuidLength     The length of UUID.
     * @param serviceUuids   A list to output the list of service UUIDs parsed from bytes.
     * @return Position of the processed bytes.
     */
    public static int parseUuids(byte[] advertisedData, int currentPos, int dataLength,
                                 int uuidLength, List<ParcelUuid> serviceUuids) {
        byte[] serviceUuidBytes;
        // Reads uuidLength bytes per pass and converts them with UuidConverter until dataLength is
        // used up, then returns the position after the last UUID. Example: start 10, dataLength 4
        // and uuidLength 2 give two UUIDs and return 14.
        while (dataLength > 0) {
            serviceUuidBytes = extractBytes(advertisedData, currentPos,
                    uuidLength);
            serviceUuids.add(UuidConverter.fromBytes(serviceUuidBytes));
            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
        return currentPos;
    }

    // Helper method to extract bytes from byte array.
    public static byte[] extractBytes(byte[] scanRecord, int start, int length) {
        // Returns a new array of exactly length bytes. A negative length throws
        // NegativeArraySizeException, and a range past the end of the source makes
        // System.arraycopy throw.
        byte[] bytes = new byte[length];
        System.arraycopy(scanRecord, start, bytes, 0, length);
        return bytes;
    }
}
