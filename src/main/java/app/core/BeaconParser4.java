package app.core;

import android.bluetooth.le.ScanFilter;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BeaconParser4 {
    public static final int manufacturerId = 0x015D;
    public static final int dataLength = 20;
    public static final String prefix;
    public static final String suffix;

    // Decodes the obfuscated constant strings.
    static {
        int seedMask = SeedSource.getKey() ^ (0x9d6b145 ^ 0x7bba4df4);
        prefix = StringCipher.decode("",
                (short) (MaskSource.getKey() ^ (0x2cd61434 ^ 0xd329bc5a)), (short) (MaskSource.getKey() ^ seedMask));
        int offsetMask = OffsetSource.getKey() ^ 0x286cd1ed;
        short key = (short) (ShiftSource.getKey() ^ offsetMask);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
            index++;
        }
        suffix = new String(codePoints, 0, index);
    }

    /**
     * Checks whether the given ScanRecord contains a valid beacon structure.
     *
     * @param record the ScanRecord to validate
     * @return true if valid, false otherwise
     */
    public static boolean isValidBeaconRecord(ScanRecord4 record) {
        return record != null
                && record.getServiceData() != null
                && record.getServiceData().size() == 0x00
                && record.getManufacturerDataAt(manufacturerId) != null
                && record.getManufacturerDataAt(manufacturerId).length == dataLength;
    }

    /**
     * Constructs a BLE scan filter targeting the specific manufacturer ID.
     *
     * @return ScanFilter for beacon devices
     */
    public static ScanFilter createScanFilter() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(manufacturerId, new byte[0]);
        return builder.build();
    }

    /**
     * Parses a ScanRecord to extract beacon advertisement data.
     *
     * @param record the advertisement record
     * @param rssi   the signal strength
     * @return parsed DeviceOrientationData object or null
     */
    public static DeviceOrientationData parseBeacon(ScanRecord4 record, int rssi) {
        if (!isValidBeaconRecord(record)) return null;

        byte[] data = record.getManufacturerDataAt(manufacturerId);
        if (data[0] != 0x01) return null;

        String idStr = ByteRange.slice(data, 1, 8).hex();
        Region2 region = parseIdentity(idStr);
        DevicePosture posture = parseFrameType(data[19]);

        String message = decodeStatusName(data[9]);
        String sensor = decodeModeName(data[10]);
        String firmware = decodeVariantName(data[10]);

        double temperature = readTemperature(data);
        boolean flag = isFlagSet(data[13]);

        double accelX = scaleByteValue(data[14]);
        double accelY = scaleByteValue(data[15]);
        double accelZ = scaleByteValue(data[16]);

        long offset = parseDuration(data[17]);
        long interval = parseDuration(data[18]);

        double voltage = readSignalA(data);
        double current = readSignalB(data);

        BatteryLevel batteryState = classifyVoltage(voltage, current);
        DeviceMode flags = parseLevel(data[19]);

        return new DeviceOrientationData(idStr, region, posture, message, sensor, firmware,
                temperature, rssi, flag, accelX, accelY, accelZ, offset, interval,
                batteryState, flags);
    }

    /**
     * Checks whether the pitch value is zero.
     *
     * @param data beacon metrics
     * @return true if pitch is zero
     */
    public static boolean isXZero(DeviceOrientationData data) {
        return data.pitch == 0.0;
    }

    /**
     * Checks whether all three acceleration values are zero.
     *
     * @param data beacon metrics
     * @return true if all axes are zero
     */
    public static boolean isAllZero(DeviceOrientationData data) {
        return data.accelX == 0.0 && data.accelY == 0.0 && data.accelZ == 0.0;
    }

    /**
     * Extracts regional identity information from a hex string.
     *
     * @param identity hex representation
     * @return parsed Region2 object
     */
    public static Region2 parseIdentity(String identity) {
        StringBuilder builder = new StringBuilder();
        short offset = (short) (PadSource.getKey() ^ 0x2745);
        short bias = (short) (PadSource.getKey() ^ 0x3b0b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(offset + index + codec.decode(codePoint) + bias);
            index++;
        }
        String tag = builder.append(new String(codePoints, 0, index)).append(identity).toString();
        String shortId = Utils2.decodeOffset("", (short) (CryptoUtil.getKey() ^ 0xffffa7ed)) + identity.substring(0x00, 0x08);
        UUID uuid = UUID.fromString(shortId);
        Integer major = Integer.parseInt(identity.substring(0x08, 0x0C), 0x10);
        Integer minor = Integer.parseInt(identity.substring(0x0C), 0x10);
        return new Region2(tag, uuid, major, minor);
    }

    /**
     * Parses 12-bit temperature value from binary payload.
     *
     * @param data raw beacon data
     * @return temperature value
     */
    public static double readTemperature(byte[] data) {
        int raw = ((data[0x0C] & 0xFF) << 8) + (data[0x0B] & 0xFF);
        raw = (raw & 0x0FFF) << 4;
        double rounded = (raw & 0x8000) == 0
                ? Math.ceil((raw & 0xFFFF) / 256.0 * 1000.0)
                : Math.floor(((raw & 0x7FFF) - 0x8000) / 256.0 * 1000.0);
        return rounded / 1000.0;
    }

    /**
     * Returns the voltage reading when bit 7 of byte 13 is clear.
     *
     * @param data raw beacon data
     * @return voltage value or 0 if not present
     */
    public static double readSignalA(byte[] data) {
        return (data[0x0D] & 0x80) != 0 ? 0.0 : readVoltage(data);
    }

    /**
     * Returns the voltage reading when bit 7 of byte 13 is set.
     *
     * @param data raw beacon data
     * @return voltage value or 0 if not present
     */
    public static double readSignalB(byte[] data) {
        return (data[0x0D] & 0x80) != 0 ? readVoltage(data) : 0.0;
    }

    /**
     * Extracts 10-bit voltage from beacon payload.
     *
     * @param data raw beacon data
     * @return voltage in volts
     */
    public static double readVoltage(byte[] data) {
        int raw = ((data[0x0D] & 0xFF) << 8) + (data[0x0C] & 0xFF);
        raw = (raw >>> 4) & 0x3FF;
        double volts = raw * 3.5999999999999996 / 1023.0 * 1000.0;
        return Math.round(volts) / 1000.0;
    }

    /**
     * Categorizes battery voltage into health levels.
     *
     * @param a voltage A
     * @param b voltage B
     * @return BatteryLevel enum
     */
    public static BatteryLevel classifyVoltage(double a, double b) {
        if (a >= 2.95) return BatteryLevel.HIGH;
        if (a < 2.95 && a >= 2.7) return BatteryLevel.MEDIUM;
        if (a > 0.0) return BatteryLevel.LOW;
        return BatteryLevel.UNKNOWN;
    }

    /**
     * Determines if frame type is APP or BOOTLOADER.
     *
     * @param frame frame byte
     * @return DevicePosture enum
     */
    public static DevicePosture parseFrameType(byte frame) {
        boolean valid = (frame & 0x40) == 0x40;
        return valid ? DevicePosture.APP : DevicePosture.BOOTLOADER;
    }

    /**
     * Parses level information from status byte.
     *
     * @param level 8-bit level field
     * @return DeviceMode enum
     */
    public static DeviceMode parseLevel(byte level) {
        return switch ((byte) (level & 0x0F)) {
            case 0x00 -> DeviceMode.LEVEL_1;
            case 0x01 -> DeviceMode.LEVEL_2;
            case 0x02 -> DeviceMode.LEVEL_3;
            case 0x03 -> DeviceMode.LEVEL_7;
            case 0x04 -> DeviceMode.LEVEL_5;
            case 0x05 -> DeviceMode.LEVEL_6;
            case 0x06 -> DeviceMode.LEVEL_4;
            case 0x07 -> DeviceMode.LEVEL_8;
            default -> DeviceMode.LEVEL_4;
        };
    }

    /**
     * Decodes a time encoding format into seconds.
     *
     * @param encoded encoded byte
     * @return total seconds
     */
    public static long parseDuration(byte encoded) {
        byte unit = (byte) ((encoded >>> 6) & 0x03);
        byte magnitude = (byte) (encoded & 0x3F);
        return switch (unit) {
            case 0x00 -> magnitude;
            case 0x01 -> TimeUnit.MINUTES.toSeconds(magnitude);
            case 0x02 -> TimeUnit.HOURS.toSeconds(magnitude);
            default -> magnitude < 32 ? TimeUnit.DAYS.toSeconds(magnitude)
                    : 7L * TimeUnit.DAYS.toSeconds(magnitude - 32);
        };
    }

    /**
     * Checks flag status using bitmask.
     *
     * @param flags status byte
     * @return true if flag set
     */
    public static boolean isFlagSet(byte flags) {
        return (flags & 0x40) == 0x40;
    }

    /**
     * Maps status code to descriptive string.
     *
     * @param code status byte code
     * @return descriptive string
     */
    public static String decodeStatusName(byte code) {
        return switch (code) {
            case 0x01 -> {
                short key = (short) (SeedSource.getKey() ^ 0xc45);
                short bias = (short) (SeedSource.getKey() ^ 0x46f5);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) + bias);
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
            case 0x02 -> TextDecoder.decode("", (short) (CryptoUtil.getKey() ^ 0xffffa1ba));
            case 0x03 -> Utils2.decodePermutation("", (short) (CryptoUtil.getKey() ^ 0xffffd57d));
            case 0x04 -> {
                short key = (short) (MaskSource.getKey() ^ 0xfffff274);
                short bias = (short) (MaskSource.getKey() ^ 0xffff8522);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) - bias);
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
            default -> {
                short key = (short) (OffsetSource.getKey() ^ 0x3ab5);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
        };
    }

    /**
     * Maps mode code to descriptive string.
     *
     * @param code mode byte
     * @return descriptive string
     */
    public static String decodeModeName(byte code) {
        return switch (code) {
            case (byte) 0x81 -> {
                short key = (short) (MaskSource.getKey() ^ 0xffff9a0e);
                short step = (short) (MaskSource.getKey() ^ 0xffffd287);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode((index * step ^ key) + codec.decode(codePoint));
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
            case (byte) 0x82 -> Utils.decodeWithIndex("", (short) (OffsetSource.getKey() ^ 0xfb7), (short) (OffsetSource.getKey() ^ 0x61e4));
            default -> {
                short key = (short) (BiasSource.getKey() ^ 0x237a);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode((key ^ index) + codec.decode(codePoint));
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
        };
    }

    /**
     * Maps variant code to descriptive string.
     *
     * @param code variant byte
     * @return descriptive string
     */
    public static String decodeVariantName(byte code) {
        return switch (code) {
            case (byte) 0x01 -> {
                short key = (short) (CryptoUtil.getKey() ^ 0xffff99e7);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
            default -> {
                short key = (short) (StepSource.getKey() ^ 0xffffdb9a);
                short step = (short) (StepSource.getKey() ^ 0xffff8707);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.decode(codePoint);
                    short[] table = KeyTable.values;
                    codePoints[index] = codec.encode(value - (table[index % table.length] ^ index * step + key));
                    index++;
                }
                yield new String(codePoints, 0, index);
            }
        };
    }

    /**
     * Scales a signed byte value by 15.625.
     *
     * @param value byte value
     * @return scaled value
     */
    public static double scaleByteValue(byte value) {
        return value * 125.0 / 8.0;
    }
}
