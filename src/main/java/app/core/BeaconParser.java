/*
 * Turns a scanned Bluetooth record into a ParcelableSession and estimates how far away a signal
 * source is. parse tries two frame shapes in order: a named record carrying one service-data entry
 * under BEACON_SERVICE_UUID, then an iBeacon manufacturer frame whose UUID, major, minor and
 * transmit power are unpacked big-endian. The distanceOf overloads feed each sample type's signal
 * and reference power into estimateDistance, and the proximityOf overloads pass that distance to
 * toProximity. BEACON_SERVICE_UUID is fixed once in the static initializer, and parse relies on
 * it. The remaining helpers format UUID text, match sessions against a region and turn Bluetooth
 * off.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class BeaconParser {
    /**
     * Bluetooth company identifier 0x004C, under which iBeacon manufacturer data is stored.
     */
    public static final int APPLE_COMPANY_ID = 76;
    public static final ParcelUuid BEACON_SERVICE_UUID;
    /**
     * 23 bytes: 2 prefix bytes, a 16-byte UUID, 2 major bytes, 2 minor bytes and 1 transmit-power
     * byte.
     */
    public static final int IBEACON_DATA_LENGTH = 23;
    /**
     * Expected size of the service-data entry; parse reads its last byte, index 6, as transmit
     * power.
     */
    public static final int UID_DATA_LENGTH = 7;

    static {
        // The UUID text is rebuilt one code point at a time by subtracting twice the seed plus the
        // position from each raw value. The result must parse as a UUID, or ParcelUuid.fromString
        // throws and class initialization fails.
        short seed = (short)(SecureRandomSource.getSeedInt() ^ 0x446e);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[index] = codec.toChar(codec.rawValue(codePoint) - (seed + seed + index));
            index++;
        }
        BEACON_SERVICE_UUID = ParcelUuid.fromString(new String(chars, 0, index));
    }

    // Accepts either a named record with a single 7-byte service data entry or an iBeacon manufacturer frame (0x02, 0x15).
    public static ParcelableSession parse(BluetoothDevice device, int rssi, ScanRecord4 record) {
        String deviceName = record.getDeviceName();
        // The first shape needs all of these: the device name equals the decoded text, a
        // manufacturer map that is present but empty, exactly one service-data entry keyed by
        // BEACON_SERVICE_UUID, and that entry exactly 7 bytes long. A null manufacturer map sends
        // the record to the second check.
        if (CryptoUtil.decode("", (short)(KeyProviderI.nextValue() ^ 0xffffa1df), (short)(KeyProviderI.nextValue() ^ 0xffff96f2)).equals(deviceName) && record.getManufacturerData() != null && record.getManufacturerData().size() == 0 && record.getServiceData().size() == 1 && record.getServiceData().containsKey(BEACON_SERVICE_UUID) && ((byte[])record.getServiceData().get(BEACON_SERVICE_UUID)).length == 7) {
            byte txPower = record.getServiceDataByUuid(BEACON_SERVICE_UUID)[6];
            // This shape carries no major or minor, so both are set to -1. A region that filters
            // on major or minor therefore never matches it unless it asks for -1.
            return new ParcelableSession(UuidWhitelist.appUuid, AddressNormalizer.normalize(device.getAddress()), -1, -1, txPower, rssi);
        } else {
            // Byte 0 must be 0x02 and byte 1 must be 0x15 (21, the count of bytes that follow).
            // Any other length or prefix falls through to null.
            if (record.getManufacturerData() != null && record.getManufacturerDataAt(76) != null && record.getManufacturerDataAt(76).length == 23 && record.getManufacturerDataAt(76)[0] == 2 && record.getManufacturerDataAt(76)[1] == 21) {
                byte[] data = record.getManufacturerDataAt(76);
                byte[] uuidBytes = Arrays.copyOfRange(data, 2, 18);
                byte[] majorBytes = Arrays.copyOfRange(data, 18, 20);
                byte[] minorBytes = Arrays.copyOfRange(data, 20, 22);
                // Kept as a signed byte, so 0xC5 becomes -59 dBm.
                byte txPower = data[data.length - 1];
                // ByteBuffer reads big-endian by default, so bytes 2–9 become the most significant
                // half of the UUID and bytes 10–17 the least significant half.
                ByteBuffer buffer = ByteBuffer.wrap(uuidBytes);
                // Major and minor are unsigned 16-bit big-endian values. For example, bytes 0x01,
                // 0x2C give 1*256 + 44 = 300. Without unsignedValue, a byte such as 0xFF would
                // count as -1.
                return new ParcelableSession(new UUID(buffer.getLong(), buffer.getLong()), AddressNormalizer.normalize(device.getAddress()), unsignedValue(majorBytes[0]) * 256 + unsignedValue(majorBytes[1]), unsignedValue(minorBytes[0]) * 256 + unsignedValue(minorBytes[1]), txPower, rssi);
            } else {
                // Callers must handle null for any record that matches neither shape.
                return null;
            }
        }
    }

    public static String formatUuid(String uuid) {
        // Strips every occurrence of the decoded separator text, then lowercases, so mixed-case
        // input compares the same.
        uuid = uuid.replace(CipherReflectionUtil.decodeStringWithXor("", (short)(KeySource.key() ^ 0xffffcbb4)), "").toLowerCase();
        // Only 32 characters are accepted after stripping, which is the count of hex digits in a
        // UUID.
        Preconditions6.checkArgument(uuid.length() == 32, ReflectionUtil.decryptString("", (short)(SecureRandomSource.getSeedInt() ^ 0x23a3), (short)(SecureRandomSource.getSeedInt() ^ 0x59eb)));
        String timeLow = uuid.substring(0, 8);
        String timeMid = uuid.substring(8, 12);
        String timeHigh = uuid.substring(12, 16);
        String clockSeq = uuid.substring(16, 20);
        // The variable is reused to hold the final 12-character group, so the parts split
        // 8-4-4-4-12.
        uuid = uuid.substring(20, 32);
        String format = Utils2.decodeShifted("", (short)(KeyProviderB.nextValue() ^ 0xffff8bf6));
        return String.format(format, timeLow, timeMid, timeHigh, clockSeq, uuid);
    }

    public static boolean matchesFilter(ParcelableSession session, Region2 region) {
        // A null region field acts as a wildcard. A region with a UUID set, major null and minor 5
        // matches every session with that UUID and minor 5.
        return (region.getProximityUuid() == null || session.getUuid().equals(region.getProximityUuid())) && (region.getMajor() == null || session.getMajor() == region.getMajor().intValue()) && (region.getMinor() == null || session.getMinor() == region.getMinor().intValue());
    }

    public static double distanceOf(ParcelableSession session) {
        // getBuild is passed as the signal value and getRevision as the reference power.
        return estimateDistance(session.getBuild(), session.getRevision());
    }

    public static double distanceOf(TokenParcel token) {
        // The token's minor serves as the signal value, and its major minus 41 as the reference
        // power.
        return estimateDistance(token.minor, token.major - 41);
    }

    public static double distanceOf(ParcelableRequest request) {
        // No per-request reference is used; a fixed -72 dBm stands in for it.
        return estimateDistance(request.flags, -72);
    }

    public static double distanceOf(BeaconSampleC sample) {
        return estimateDistance(sample.rssi, sample.txPower);
    }

    // Returns -1 when no signal value is known.
    public static double estimateDistance(int rssi, int txPower) {
        // A signal value of 0 means no reading. The -1 result makes toProximity return UNKNOWN.
        if (rssi == 0) {
            return -1.0D;
        } else {
            // Both values are negative dBm, so the ratio is positive. For example, -59 / -59 =
            // 1.0. A txPower of 0 gives an infinite ratio, not an exception, because the division
            // is done in double.
            double ratio = (double)rssi / txPower;
            // Adds a small factor between 0.96 and just under 1.027. For rssi -59: 59³ = 205379,
            // 205379 % 10 = 9, and 9/150 + 0.96 = 1.02.
            double correction = Math.pow(Math.abs(rssi), 3.0D) % 10.0D / 150.0D + 0.96D;
            // A ratio of at most 1 means the signal is at least as strong as the reference and
            // uses the steep power curve. Weaker signals use the fitted power law. Worked through:
            // ratio 1.0 gives 1.0 * 1.02 = 1.02 m.
            return (ratio <= 1.0D ? Math.pow(ratio, 9.98D) : Math.pow(ratio, 7.71D) * 0.89978D + 0.103D) * correction;
        }
    }

    public static Proximity toProximity(double distance) {
        // Bands: below 0 is UNKNOWN, below 0.5 is IMMEDIATE, 0.5 through 3.0 inclusive is NEAR,
        // and above that is FAR. The 1.02 m example lands in NEAR.
        if (distance < 0.0D) {
            return Proximity.UNKNOWN;
        } else if (distance < 0.5D) {
            return Proximity.IMMEDIATE;
        } else {
            return distance <= 3.0D ? Proximity.NEAR : Proximity.FAR;
        }
    }

    public static Proximity proximityOf(ParcelableRequest request) {
        return toProximity(distanceOf(request));
    }

    public static Proximity proximityOf(ParcelableSession session) {
        return toProximity(distanceOf(session));
    }

    public static Proximity proximityOf(TokenParcel token) {
        return toProximity(distanceOf(token));
    }

    public static Proximity proximityOf(BeaconSampleC sample) {
        return toProximity(distanceOf(sample));
    }

    public static Proximity rssiProximity(DeviceOrientationData data) {
        // Buckets by the raw count value instead of a distance: -85 or higher is IMMEDIATE, -95 to
        // -86 is NEAR, and lower is FAR. This path never yields UNKNOWN.
        if (data.count >= -85) {
            return Proximity.IMMEDIATE;
        } else {
            return data.count >= -95 ? Proximity.NEAR : Proximity.FAR;
        }
    }

    public static int parseIntOrZero(String text) {
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // so all of those return 0, the same as the input "0".
            int value = Integer.parseInt(text);
            return value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void disableBluetooth(Context context, RestartListener listener) {
        // The system service name is rebuilt from the code-point loop, adding the seed XOR the
        // position to each raw value.
        short seed = (short)(KeyProviderI.nextValue() ^ 0xffffd6b4);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[index] = codec.toChar((seed ^ index) + codec.rawValue(codePoint));
            index++;
        }
        BluetoothAdapter adapter = ((BluetoothManager)context.getSystemService(new String(chars, 0, index))).getAdapter();
        IntentFilter filter = new IntentFilter(CipherReflectionUtil.decodeStringWithKey("", (short)(KeyProviderB.nextValue() ^ 0xffff97aa), (short)(KeyProviderB.nextValue() ^ 0xffffa053)));
        // The receiver is registered before disable() so it is already listening when the adapter
        // changes state. Reversing this order could miss the change.
        context.registerReceiver(new BluetoothStateReceiver(adapter, listener), filter);
        // disable() only starts the shutdown and its boolean result is ignored. Completion is seen
        // only through the registered receiver.
        adapter.disable();
    }

    public static byte[] reverseBytes(byte[] bytes) {
        // Swaps the array in place and returns the same array. Arrays of zero or one element pass
        // through unchanged.
        int right = bytes.length - 1;

        // left advances inside the body and right moves down in the loop update, so the two meet
        // in the middle. For [1,2,3], the loop swaps once and gives [3,2,1].
        for(int left = 0; left < right; --right) {
            byte swap = bytes[left];
            bytes[left] = bytes[right];
            bytes[right] = swap;
            ++left;
        }

        return bytes;
    }

    public static int unsignedValue(byte value) {
        // Masks out sign extension: (byte)0xC5 gives 197 rather than -59.
        return value & 255;
    }
}
