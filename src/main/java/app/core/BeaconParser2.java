/*
 * Recognizes and decodes a beacon frame carried as service data under SERVICE_UUID. hasServiceData
 * accepts a record only when that data's first byte has low nibble 1, and parse repeats the check
 * before reading anything. The first byte's high nibble picks the layout: 0 means an 8-byte id
 * then one byte packing type and power level, any other value means a 16-byte id, a power byte and
 * a separate type byte. toTxPowerLevel maps the packed power nibble to a DeviceMode.
 */
package app.core;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.util.UUID;

public class BeaconParser2 {


    public static final ParcelUuid SERVICE_UUID = new ParcelUuid(UUID.fromString(CipherReflectionUtil.decodeStringWithKey("", (short) (RandomState.getSeed() ^ 0x7495), (short) (RandomState.getSeed() ^ 0x14bc))));
    public static int[] ALLOWED_TYPES = {0, 37, 38, 39};

    public static boolean hasServiceData(ScanRecord4 record) {
        return record != null && record.getServiceData() != null && record.getServiceData().size() != 0 &&
                record.getServiceDataByUuid(SERVICE_UUID) != null && record.getServiceDataByUuid(SERVICE_UUID).length > 0 && (record.getServiceDataByUuid(SERVICE_UUID)[0] & 0x0F) == 1;
    }

    public static BeaconSampleC parse(ScanRecord4 record, int rssi) {
        if (!hasServiceData(record))
            return null;

        ByteBuffer buffer = ByteBuffer.wrap(record.getServiceDataByUuid(SERVICE_UUID));

        int version = (buffer.get() & 0xF0) >> 4;

        byte[] id = new byte[version == 0 ? 8 : 16];
        // Version 0 needs 8 id bytes plus the packed byte (9 in all); other versions need 16 plus
        // power and type bytes (18). A shorter payload returns null instead of underflowing the
        // buffer.
        if (buffer.remaining() < id.length + (version == 0 ? 1 : 2))
            return null;
        buffer.get(id);

        byte powerLevelOrTxPower = buffer.get();
        byte type;

        if (version == 0) {
            // the type comes from the high nibble of the raw byte, before it is converted to dBm
            byte txPower = (byte) toTxPowerLevel(powerLevelOrTxPower).powerInDbm;
            type = (byte) ((byte) (powerLevelOrTxPower >> 4) & 0x0F);
            powerLevelOrTxPower = txPower;
        } else
            type = buffer.get();

        // Masking with 0x03 keeps the index inside the four ALLOWED_TYPES entries. Example:
        // version 0 with packed byte 0x23 gives type 2, so 38, and power nibble 3, so LEVEL_7.
        return new BeaconSampleC(BinaryId.wrap(id), rssi, powerLevelOrTxPower, ALLOWED_TYPES[type & 0x03]);
    }

    public static DeviceMode toTxPowerLevel(byte powerLevel) {
        // Only the low nibble counts, and values 8 to 15 fall to the default, sharing LEVEL_4 with
        // 6.
        switch ((byte) (powerLevel & 0x0F)) {
            default:
            case 6:
                return DeviceMode.LEVEL_4;
            case 0:
                return DeviceMode.LEVEL_1;
            case 1:
                return DeviceMode.LEVEL_2;
            case 2:
                return DeviceMode.LEVEL_3;
            case 3:
                return DeviceMode.LEVEL_7;
            case 4:
                return DeviceMode.LEVEL_5;
            case 5:
                return DeviceMode.LEVEL_6;
            case 7:
                return DeviceMode.LEVEL_8;
        }
    }
}
