/*
 * Rebuilds device state from BLE service-data advertisements that arrive as separate packets.
 * parseAdvertisement reads the payload stored under serviceUuid and takes the packet type from the
 * low nibble of its first byte. It merges each packet into the ScanFlags entry that devices holds
 * for the device's 8-byte id. A type 0 or 1 packet sets flagC, and type 2 frames set flagA or
 * flagB through readFirstFrame or readSecondFrame. Once all three flags are set, completeDevice
 * removes the entry and returns the accumulated AdvertisementData; until then each call returns
 * null.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.sql.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleAdvertisementParser {

    /**
     * The UUID text is produced by CipherReflectionUtil during class initialization, so text that
     * UUID.fromString rejects makes the class fail to load.
     */
    public static final ParcelUuid serviceUuid = new ParcelUuid(UUID.fromString(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderB.nextInt() ^ 0xffffa3f9), (short) (KeyProviderB.nextInt() ^ 0xffffaed5))));

    /**
     * Flags that keep track of which advertisements packets have previously been received.
     */
    public HashMap<BinaryId, ScanFlags> devices = new HashMap<>();

    /**
     * Only a type 0 or 1 packet sets flagC, and it also stores state.binaryId, so the not-null
     * check holds whenever this branch runs; after removal, later packets for the same id start a
     * fresh ScanFlags.
     */
    public AdvertisementData completeDevice(BinaryId binaryId, ScanFlags scanFlags) {
        // Return completed advertisement data if all advertisement types have been received.
        if (scanFlags.flagC && scanFlags.flagA && scanFlags.flagB) {
            devices.remove(binaryId);

            Preconditions6.checkNotNull(scanFlags.state.binaryId);
            return scanFlags.state;
        }

        return null;
    }

    public AdvertisementData parseAdvertisement(BluetoothDevice device, ScanRecord4 scanRecord, int rssi, long timestampOffset) {
        if (scanRecord == null || scanRecord.getServiceData() == null || scanRecord.getServiceData().size() == 0 || scanRecord.getServiceDataByUuid(serviceUuid) == null) {
            return null;
        }

        byte[] advertisement = scanRecord.getServiceDataByUuid(serviceUuid);
        if (advertisement != null) {
            try {
                ByteBuffer data = ByteBuffer.wrap(advertisement);

                byte protocol = data.get();
                // Example: a first byte of 0x12 gives type 2 and version 1. Masking with 0xF0
                // before the shift keeps the version in 0..15 despite byte sign extension.
                int type = protocol & 0xF;
                int version = (protocol & 0xF0) >> 4;

                // Because && binds tighter than ||, type 0 is accepted at any version and type 1
                // only from version 1 upward.
                if (type == 0 || type == 1 && version > 0) {
                    // Read device id, to group the advertisement data for the corresponding device.
                    byte[] binaryId = new byte[16];
                    data.get(binaryId);
                    // Only the first 8 of the 16 id bytes form the map key, the same length that
                    // type 2 packets read as their key, while the full 16 bytes are kept in the
                    // state.
                    BinaryId deviceId = BinaryId.wrapRange(binaryId, 0, 8);

                    // Get the flags for the device to see which advertisement data segments have already been seen.
                    ScanFlags scanFlags = getOrCreateEntry(deviceId);
                    scanFlags.state.binaryId = BinaryId.wrap(binaryId);
                    scanFlags.flagC = true;

                    return completeDevice(deviceId, scanFlags);
                } else if (type == 2) {
                    // Read device id, to group the advertisement data for the corresponding device.
                    byte[] binaryId = new byte[8];
                    data.get(binaryId);
                    BinaryId deviceId = BinaryId.wrap(binaryId);

                    // The low two bits pick the frame. Values 2 and 3 set no flag and return null,
                    // after the entry and its version, rssi and timestamp have already been
                    // written.
                    byte packet = data.get();
                    int packetVersion = packet & 3;

                    // Get the flags for the device to see which advertisement data segments have already been seen.
                    ScanFlags scanFlags = getOrCreateEntry(deviceId);

                    // Get the remaining advertisement data available in the current packet according to the packet version.
                    AdvertisementData state = scanFlags.state;
                    state.version = version;
                    state.rssi = rssi;
                    // currentTimeMillis minus elapsedRealtime is the wall-clock time of boot, so
                    // timestampOffset is taken as milliseconds on the elapsedRealtime clock; an
                    // offset equal to elapsedRealtime now yields the current time.
                    state.timestamp = new Date(System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime() + timestampOffset);
                    if (packetVersion == 0) {
                        this.readFirstFrame(state, data);
                        // The flag is set only after the frame has been read in full, so a
                        // truncated frame caught below never completes the set.
                        scanFlags.flagA = true;
                        return completeDevice(deviceId, scanFlags);
                    } else if (packetVersion == 1) {
                        this.readSecondFrame(state, data);
                        scanFlags.flagB = true;
                        return completeDevice(deviceId, scanFlags);
                    }
                }
            } catch (BufferUnderflowException e) {
                // Truncated advertisement packet, ignore it.
                return null;
            }
        }

        return null;
    }

    private void readFirstFrame(AdvertisementData advertisement, ByteBuffer data) {
        // Each signed byte maps linearly onto about -2.016..2.0; for example, 127 gives 2.0 and
        // -64 gives about -1.008.
        double x = data.get() * 2d / 127d;
        double y = data.get() * 2d / 127d;
        double z = data.get() * 2d / 127d;
        advertisement.position = new Vector3(x, y, z);
        advertisement.intervalA = this.decodeTime(data.get());
        advertisement.intervalB = this.decodeTime(data.get());

        byte flags = data.get();
        advertisement.connectable = (flags & 0x03) > 0;
        boolean[] flagsb = new boolean[4];
        flagsb[0] = (flags & 0x10) > 0;
        flagsb[1] = (flags & 0x20) > 0;
        flagsb[2] = (flags & 0x40) > 0;
        flagsb[3] = (flags & 0x80) > 0;
        advertisement.flags = flagsb;

        // From version 1 on, this frame carries the primary/secondary byte; for version 0 the
        // second frame carries it instead.
        if (advertisement.version > 0) {
            flags = data.get();
            advertisement.isPrimary = (flags & 0x01) > 0;
            advertisement.isSecondary = (flags & 0x02) > 0;
        }
    }

    private void readSecondFrame(AdvertisementData advertisement, ByteBuffer data) {
        double x = data.get() / 128d;
        double y = data.get() / 128d;
        double z = data.get() / 128d;
        advertisement.velocity = new Vector3(x, y, z);
        byte distance = data.get();
        // The low nibble is a mantissa and the high nibble a power-of-two exponent: 0x23 gives
        // 0.72 * 3 * 4 = 8.64.
        advertisement.distance = 0.72d * (distance & 0x0F) * Math.pow(2, (distance & 0xF0) >>> 4);
        // This short is read big-endian, the ByteBuffer default. Bits 12-13 pick the unit for the
        // 12-bit value in bits 0-11, and bits 14-15 become the lowest bits of offset.
        short optima = data.getShort();
        byte interval = (byte)((optima & 0x3000) >> 12);
        advertisement.interval = this.decodeInterval(interval, (optima & ((short)0x0FFF)));
        // The second byte carries the top bits of the offset and the low bits of the scale.
        byte offsetByte = data.get();
        byte sharedByte = data.get();
        // offset takes bits 0-1 from optima, bits 2-9 from offsetByte and bits 10-11 from
        // sharedByte, then divides by 16. For example, top optima bits 01 with offsetByte 5 and
        // low shared bits 0 give 21 / 16 = 1.3125.
        advertisement.offset = ((byte)((optima & 0xC000) >>> 14) | offsetByte << 2 | (byte)(sharedByte & 3) << 10) / 16d;
        // Next byte 16 and top shared bits 10 give 1024 | 2 = 1026, which is stored as 1.026.
        advertisement.scale = ((short)((data.get() << 6) | (sharedByte & 0xC0) >> 6)) / 1000d;

        if (advertisement.version > 0) {
            byte dataLevel = data.get();
            // The byte 0xFF marks an absent level and becomes null; any other byte is stored as a
            // signed int.
            if (dataLevel != (byte)255) {
                advertisement.level = (int)dataLevel;
            } else {
                advertisement.level = null;
            }
        } else {
            byte flags = data.get();
            advertisement.isPrimary = (flags & 0x01) > 0;
            advertisement.isSecondary = (flags & 0x02) > 0;
        }
    }

    public TimeSpan decodeTime(byte timeRecord) {
        // The top two bits pick the unit and the low six bits the count, so 0x85 gives 5 hours.
        byte interval = (byte)((timeRecord & 0xC0) >> 6);
        return this.decodeInterval(interval, (timeRecord & 0x3F));
    }

    public TimeSpan decodeInterval(byte interval, int value) {
        switch (interval) {
            case 0:
                return new TimeSpan(TimeUnit.SECONDS, value);
            case 1:
                return new TimeSpan(TimeUnit.MINUTES, value);
            case 2:
                return new TimeSpan(TimeUnit.HOURS, value);
            case 3:
                // Unit code 3 counts days below 32 and weeks from 32 up, so a value of 40 becomes
                // 280 days.
                if (value < 32) {
                    return new TimeSpan(TimeUnit.DAYS, value);
                }
                // else the value counts weeks instead of days
                return new TimeSpan(TimeUnit.DAYS, value *= 7);
        }
        // Both callers mask the code to two bits, so neither of them reaches this null.
        return null;
    }

    private ScanFlags getOrCreateEntry(BinaryId deviceId) {
        ScanFlags scanFlags = devices.get(deviceId);
        if (scanFlags == null) {
            scanFlags = new ScanFlags();
            devices.put(deviceId, scanFlags);
        }
        return scanFlags;
    }

    public static final int FLAG_NONE = 0;
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 1;
    public static final int FLAG_THIRD = 2;
    public static final int FLAG_ZERO = 0;
}
