/*
 * Runs a version check over a Bluetooth GATT link and decides whether the device needs an update.
 * connect opens the BeaconManager link. prepareUpdate caches the connection's services and reads
 * two characteristics into firmwareInfo. checkVersion uses the two strings read: it matches the
 * secondary string against the release list by hardware name and compares the primary string with
 * the minimum versions and the release's software string. Each outcome is posted to the main
 * thread as a runnable or reported through the callback. buildCharacteristicValues snapshots seven
 * characteristic values and then writes new values to the same characteristics. The state these
 * steps leave is exposed through the static accessors at the end.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattSession {

    /**
     * Parsed once when the class loads. minVersion applies to primary strings without the B prefix
     * and minVersionAlt to those with it, as chosen in isVersionLower.
     */
    public static final Version2 minVersion;
    public static final Version2 minVersionAlt;
    public final ResultCallback8 callback;
    public final Handler mainHandler;
    public final BeaconManager connection;
    public final List<FirmwareRelease> devices;
    /**
     * Release whose hardware name matches the device; it stays null until checkVersion finds a
     * match.
     */
    public FirmwareRelease targetDevice;
    public BleCharacteristicMap firmwareInfo = new BleCharacteristicMap();
    public GattCharacteristicCache progressTracker = new GattCharacteristicCache();
    /**
     * The three flags below are set only by checkVersion, and at most one path runs per call.
     * forceUpdate is raised together with needsUpdate when the running version is below the
     * minimum.
     */
    public boolean needsUpdate = false;
    public boolean upToDate = false;
    public boolean forceUpdate = false;
    /**
     * Assigned only through setCharacteristicValues; this class never fills it itself.
     */
    public HashMap<UUID, Object> characteristicValues;

    static {
        String minVersionText = Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffffcf6e));
        minVersion = new Version2(minVersionText);
        // Decode the packed version string against the key table
        short key = (short) (KeyProviderI.getKey() ^ 0xffffd04d);
        // The array is sized to the source's UTF-16 length, which is never less than the number of
        // code points read, so it cannot overflow; only the first index entries become the string.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // Java binds + tighter than ^, so each table entry, cycled with index % table.length,
            // is XORed with key + index before being subtracted.
            codes[index] = codec.fromValue(value - (table[index % table.length] ^ key + index));
            index++;
        }
        String minVersionAltText = new String(codes, 0, index);
        minVersionAlt = new Version2(minVersionAltText);
    }

    public GattSession(Context context, AddressNormalizer addressNormalizer, List<FirmwareRelease> devices, ResultCallback8 callback) {
        // Runnables posted to this handler run on the main thread, whatever thread the GATT
        // callbacks arrive on.
        this.mainHandler = new Handler(context.getMainLooper());
        this.devices = devices;
        this.callback = callback;
        this.connection = new BeaconManager(context, addressNormalizer, new DeviceCallback(this, callback));
    }

    public void connect() {
        // Decode the packed log message
        short key = (short) (RandomState.getSeed() ^ 0x2483);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (key ^ index));
            index++;
        }
        Logger3.verbose(new String(codes, 0, index));
        ReflectionUtils2.setFlagField(connection);
        connection.connect();
    }

    private void prepareUpdate(GattConnection2 conn) {
        // Both caches are filled from the connection's services before firmwareInfo is asked for
        // any characteristic.
        progressTracker.cacheServices(conn.services);
        firmwareInfo.cacheServices(conn.services);
        // A single callback instance, holding this session and the connection, receives both read
        // results.
        CharacteristicCallback5 WrapperField = new CharacteristicCallback5(this, conn);
        conn.readCharacteristic(firmwareInfo.getSecondaryCharacteristic(), WrapperField);
        conn.readCharacteristic(firmwareInfo.getPrimaryCharacteristic(), WrapperField);
    }

    /**
     * Decides in a fixed order, and the first match wins. An unknown hardware name is reported as
     * an error. A version below the minimum forces an update. A B-prefixed primary string triggers
     * an update. A software string that differs from the release, ignoring case, also triggers
     * one. Otherwise the device counts as up to date. Because isVersionLower runs before the
     * prefix test, a B-prefixed device below minVersionAlt is marked forceUpdate rather than a
     * plain update.
     */
    private void checkVersion(GattConnection2 conn) {
        Logger3.verbose(CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x44b4), (short) (RandomState.getSeed() ^ 0x1c87)) + firmwareInfo.getPrimaryString());
        targetDevice = findDeviceByName(firmwareInfo.getSecondaryString());
        if (targetDevice == null) {
            // The unmatched hardware name is appended to the exception text. No runnable is posted
            // and all three flags stay false.
            callback.onStart(new DownloadException(TextTools.decode("", (short) (KeyProviderI.getKey() ^ 0xffff8656)) + firmwareInfo.getSecondaryString()));
        } else if (isVersionLower()) {
            forceUpdate = true;
            needsUpdate = true;
            startUpdate(conn);
        } else if (firmwareInfo.hasPrimaryPrefixB()) {
            needsUpdate = true;
            startUpdate(conn);
        } else if (!targetDevice.software.equalsIgnoreCase(firmwareInfo.getPrimaryString())) {
            needsUpdate = true;
            startUpdate(conn);
        } else {
            upToDate = true;
            postSuccess(conn);
        }
    }

    /**
     * The first character of the primary string is dropped before parsing, so the string must be
     * at least one character long; substring(1) on an empty string throws.
     */
    private boolean isVersionLower() {
        Version2 currentVer = new Version2(firmwareInfo.getPrimaryString().substring(1));
        // && binds tighter than ||, so exactly one minimum applies: minVersionAlt when the B
        // prefix is present, minVersion otherwise.
        return firmwareInfo.hasPrimaryPrefixB() && currentVer.compareTo(minVersionAlt) < 0 || !firmwareInfo.hasPrimaryPrefixB() && currentVer.compareTo(minVersion) < 0;
    }

    private void postSuccess(GattConnection2 conn) {
        mainHandler.post(new UpToDateRunnable(this, conn));
    }

    private void startUpdate(GattConnection2 conn) {
        Logger3.verbose(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x17b9), (short) (SecureRandomSource2.getFallbackInt() ^ 0x58db)));
        mainHandler.post(new ConnectionRetryRunnable(this, conn));
    }

    private void postTransfer(GattConnection2 conn) {
        mainHandler.post(new CharacteristicWriter(this, conn));
    }

    /**
     * Records the current value of seven characteristics by calling get() on each fetch result. It
     * then writes a new value to each of the same UUIDs without response, all sharing one
     * CharacteristicCountdown listener. The returned map holds the values captured before any
     * write was issued.
     */
    private HashMap<UUID, Object> buildCharacteristicValues(SliderListener listener) {
        ApiClient2 wrapper = ReflectionUtils2.getWrapperField(connection);
        HashMap<UUID, Object> valueMap = new HashMap<>();
        valueMap.put(ServiceUuids.uuid04, wrapper.fetchScore().get());
        valueMap.put(ServiceUuids.uuid05, wrapper.fetchRetryCount().get());
        valueMap.put(ServiceUuids.uuid02, wrapper.fetchUserId().get());
        valueMap.put(ServiceUuids.uuid03, wrapper.fetchSessionId().get());
        valueMap.put(ServiceUuids.uuid11, wrapper.fetchMessage().get());
        valueMap.put(ServiceUuids.uuid12, wrapper.fetchLocale().get());
        valueMap.put(ServiceUuids.uuid13, wrapper.fetchRegion().get());
        CharacteristicCountdown decWrapper = new CharacteristicCountdown(this, listener);
        // The transport and counter cache come from the same wrapper whose fetchers filled the
        // map, so the reads and the writes target one connection.
        GattConnection2 svc = wrapper.transport;
        CharacteristicCache2 cache = wrapper.counters;
        writeCharacteristic(svc, cache, ServiceUuids.uuid04, FieldParsers.INTEGER_PARSER_B, 18705, decWrapper);
        writeCharacteristic(svc, cache, ServiceUuids.uuid05, FieldParsers.INTEGER_PARSER_B, 8193, decWrapper);
        writeCharacteristic(svc, cache, ServiceUuids.uuid02, FieldParsers.UUID_PARSER, UUID.fromString(CipherReflectionUtil.decodeWithKeys("", (short) (RandomSource.nextInt2() ^ 0x5b01), (short) (RandomSource.nextInt2() ^ 0x3e2))), decWrapper);
        writeCharacteristic(svc, cache, ServiceUuids.uuid03, FieldParsers.UUID_PARSER, UUID.fromString(Utils2.decodePair("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x75da), (short) (SecureRandomSource2.getFallbackInt() ^ 0x607c))), decWrapper);
        // Decode the packed string values written to the remaining characteristics
        short messageKey = (short) (KeyProviderI.getKey() ^ 0xffffd295);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // As with the other key loops, + binds before ^: the table entry is XORed with
            // messageKey + messageKey + messageIndex, and the code point value is then added.
            messageCodes[messageIndex] = codec.fromValue((table[messageIndex % table.length] ^ messageKey + messageKey + messageIndex) + value);
            messageIndex++;
        }
        writeCharacteristic(svc, cache, ServiceUuids.uuid11, FieldParsers.STRING_PARSER, new String(messageCodes, 0, messageIndex), decWrapper);
        short localeKey = (short) (KeyProviderB.getKey() ^ 0xffffd8c3);
        int[] localeCodes = new int["".length()];
        CodePointReader localeReader = new CodePointReader("");
        int localeIndex = 0;
        while (localeReader.hasNext()) {
            int codePoint = localeReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            localeCodes[localeIndex] = codec.fromValue(localeKey + localeIndex + codec.toValue(codePoint));
            localeIndex++;
        }
        writeCharacteristic(svc, cache, ServiceUuids.uuid12, FieldParsers.STRING_PARSER_B, new String(localeCodes, 0, localeIndex), decWrapper);
        short regionKey = (short) (SecureRandomSource.getSeedInt() ^ 0x1218);
        int[] regionCodes = new int["".length()];
        CodePointReader regionReader = new CodePointReader("");
        int regionIndex = 0;
        while (regionReader.hasNext()) {
            int codePoint = regionReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            regionCodes[regionIndex] = codec.fromValue(regionKey + regionKey + regionKey + regionIndex + codec.toValue(codePoint));
            regionIndex++;
        }
        writeCharacteristic(svc, cache, ServiceUuids.uuid13, FieldParsers.STRING_PARSER_C, new String(regionCodes, 0, regionIndex), decWrapper);
        return valueMap;
    }

    /**
     * The codec receives the characteristic's current bytes along with the new value, and its
     * result replaces the stored value before the write is queued. The cache must hold the UUID; a
     * null characteristic fails on getValue.
     */
    private <T> void writeCharacteristic(GattConnection2 gatt, CharacteristicCache2 cache, UUID characteristicUuid, Codec3<T> codec, T writeValue, BluetoothGattListener lstnr) {
        BluetoothGattCharacteristic characteristic = cache.getCharacteristic(characteristicUuid);
        characteristic.setValue(codec.encode(characteristic.getValue(), writeValue));
        gatt.writeCharacteristicNoResponse(characteristic, lstnr);
    }

    /**
     * Linear search that ignores case and returns the first release whose hardware matches, or
     * null. A null hardwareName throws on equalsIgnoreCase.
     */
    private FirmwareRelease findDeviceByName(String hardwareName) {
        for (FirmwareRelease device : devices) {
            if (hardwareName.equalsIgnoreCase(device.hardware)) {
                return device;
            }
        }
        return null;
    }

    /**
     * The static methods below each read one field or forward to the matching private method,
     * giving other classes access to the session's state and steps.
     */
    public static FirmwareRelease getTargetDevice(GattSession session) {
        return session.targetDevice;
    }

    public static boolean isUpToDate(GattSession session) {
        return session.upToDate;
    }

    /**
     * Returns the same map it stores, so a caller can assign and use it in one expression.
     */
    public static HashMap setCharacteristicValues(GattSession session, HashMap characteristicValues) {
        session.characteristicValues = characteristicValues;
        return characteristicValues;
    }

    public static BleCharacteristicMap getFirmwareInfo(GattSession session) {
        return session.firmwareInfo;
    }

    public static boolean isForceUpdate(GattSession session) {
        return session.forceUpdate;
    }

    public static HashMap getCharacteristicValues(GattSession session) {
        return session.characteristicValues;
    }

    public static ResultCallback8 getCallback(GattSession session) {
        return session.callback;
    }

    public static boolean isNeedsUpdate(GattSession session) {
        return session.needsUpdate;
    }

    public static void postTransferFor(GattSession session, GattConnection2 conn) {
        session.postTransfer(conn);
    }

    public static GattCharacteristicCache getProgressTracker(GattSession session) {
        return session.progressTracker;
    }

    public static HashMap buildValuesFor(GattSession session, SliderListener listener) {
        return session.buildCharacteristicValues(listener);
    }

    public static void prepareUpdateFor(GattSession session, GattConnection2 conn) {
        session.prepareUpdate(conn);
    }

    public static void checkVersionFor(GattSession session, GattConnection2 conn) {
        session.checkVersion(conn);
    }

    public static BeaconManager getConnection(GattSession session) {
        return session.connection;
    }

}
