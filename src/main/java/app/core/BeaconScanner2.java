/*
 * Collects Bluetooth LE advertisements for three beacon kinds and reports the live set to a
 * DeviceListener. The constructor chooses a scan backend by platform level and a feature flag.
 * Records are routed to parseProximityBeacon, parseLocationBeacon or parseNearable, and each
 * parser stores a ParcelableRequest in the shared beacons set. startScanning configures the
 * backend from beaconTypes and posts a StepRunner after scanPeriodMs. dispatchSortedBeacons drops
 * old entries, sorts the rest and passes them to notifyDevicesFound, which may filter them by
 * allowedIds. Static bridge methods give other classes in the package access to private members.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeaconScanner2 {
    /**
     * Service-data key that parseLocationBeacon looks up.
     */
    public static final ParcelUuid BEACON_SERVICE_UUID = UuidConverter.fromBytes(new byte[]{(byte) -102, (byte) -2});
    /**
     * The constructor configures the backend with this period, and it matches the initial
     * scanPeriodMs.
     */
    public static final int DEFAULT_SCAN_PERIOD = 2000;
    /**
     * Same value as the advertise-flags bit that hasGeneralFlag tests.
     */
    public static final int FLAG_LE_GENERAL = 2;
    /**
     * Passed to getManufacturerDataAt in parseProximityBeacon to select the manufacturer data it
     * reads.
     */
    public static final int IBEACON_DATA_LENGTH = 76;
    /**
     * Service-data key that parseProximityBeacon checks for a 7-byte entry.
     */
    public static final ParcelUuid NEARABLE_UUID = ParcelUuid.fromString(Utils2.decodeTriple("", (short) (RandomState.getSeed() ^ 0x33d8)));
    /**
     * Same value as the service-data length that parseProximityBeacon requires.
     */
    public static final int SHORT_DATA_LENGTH = 7;
    /**
     * Same value as the age limit that dispatchSortedBeacons applies to stored entries.
     */
    public static final long STALE_DEVICE_TIMEOUT_MS = 30000L;

    /**
     * Holds the last address seen for each nearable id in a packet that has the general flag.
     * parseNearable uses it for packets without the flag. stopScanning clears it.
     */
    public final Map<BinaryId, AddressNormalizer> addressByBeaconId = new HashMap<>();

    public StreamController backend;

    /**
     * Insertion-ordered. It is touched only in the synchronized methods addBeacon,
     * dispatchSortedBeacons and stopScanning.
     */
    public final Set<ParcelableRequest> beacons = new LinkedHashSet<>();

    public DeviceListener callback;

    /**
     * When true, notifyDevicesFound reports only beacons whose payload is in allowedIds.
     */
    public boolean filtered;

    public Handler handler;

    public SignalFilter packetParser;

    /**
     * Holds all three types by default. It is read only when startScanning runs.
     */
    public final Set<BeaconType> beaconTypes = new HashSet<>();

    /**
     * Wrapped as a synchronized set. If it is empty while filtering is on, notifyDevicesFound
     * starts requestLocationAccess and reports nothing.
     */
    public final Set<BinaryId> allowedIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Delay between StepRunner posts.
     */
    public long scanPeriodMs = 2000L;

    /**
     * Stops requestLocationAccess from starting a second getBeacons request. It is reset only
     * through the setResolving bridge.
     */
    public boolean resolving;

    /**
     * Alternates between 1 and 0 on each onScanTick.
     */
    public int scanCycle;

    /**
     * Filled by startScanning and then handed to backend.addListener.
     */
    public FlagHolder settings = new FlagHolder();

    /**
     * True only after startScanning succeeds. It gates the backend stop in onScanTick and the
     * cleanup in stopScanning.
     */
    public boolean started;

    /**
     * The static methods below only forward their arguments to private members or return private
     * fields.
     */
    public static void handleLocationBeacon(BeaconScanner2 scanner, BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        scanner.parseLocationBeacon(bluetoothDevice, scanRecord2, j, i);
    }

    public static void handleScanTick(BeaconScanner2 scanner) {
        scanner.onScanTick();
    }

    public static Set getBeaconTypes(BeaconScanner2 scanner) {
        return scanner.beaconTypes;
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean setResolving(BeaconScanner2 scanner, boolean z) {
        scanner.resolving = z;
        return z;
    }

    public static Handler getHandler(BeaconScanner2 scanner) {
        return scanner.handler;
    }

    public static void postNextScan(BeaconScanner2 scanner) {
        scanner.scheduleNextScan();
    }

    public static void dispatchBeacons(BeaconScanner2 scanner) {
        scanner.dispatchSortedBeacons();
    }

    public static void handleProximityBeacon(BeaconScanner2 scanner, BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        scanner.parseProximityBeacon(bluetoothDevice, scanRecord2, j, i);
    }

    public static void handleNearable(BeaconScanner2 scanner, BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        scanner.parseNearable(bluetoothDevice, scanRecord2, j, i);
    }

    public static Set getAllowedIds(BeaconScanner2 scanner) {
        return scanner.allowedIds;
    }

    public static DeviceListener getCallback(BeaconScanner2 scanner) {
        return scanner.callback;
    }

    private void scheduleNextScan() {
        // Each call posts a new StepRunner. A change made by setScanPeriod applies from the next
        // post onward.
        this.handler.postDelayed(new StepRunner(this), this.scanPeriodMs);
    }

    private void onScanTick() {
        // Starting from 0, the ticks give 1, 0, 1, 0, so the backend is stopped on every second
        // tick, and only while started.
        this.scanCycle = (this.scanCycle + 1) % 2;
        if (this.scanCycle == 0 && this.started) {
            Logger3.verbose(CryptoUtil2.decodeShiftString("", (short) (KeyProviderB.getSeed() ^ 0xffffc5dc)));
            this.backend.stop();
            // If the backend is not ready after the stop, only an error is logged.
            if (!this.backend.isReady()) {
                short seed = (short) (KeyState.getSeed() ^ 0x1636);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[index] = codec.fromOffset(seed + seed + seed + index + codec.toOffset(codePoint));
                    index++;
                }
                Logger3.error(new String(codes, 0, index));
            }
        }
    }

    private synchronized void dispatchSortedBeacons() {
        // Ages are measured on the SystemClock.elapsedRealtime clock, so stored timestamps must
        // use the same clock.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashSet hashSet = new HashSet();
        for (ParcelableRequest beacon : this.beacons) {
            // Strictly greater: with now at 100000, a timestamp of 70000 is kept and 65000 is
            // removed. Stale entries are collected first so the set is not changed while it is
            // being iterated.
            if (elapsedRealtime - beacon.timestamp > 30000L) {
                hashSet.add(beacon);
            }
        }
        this.beacons.removeAll(hashSet);
        // Sorting works on a copy, so the order of the stored set is unchanged.
        ArrayList arrayList = new ArrayList(this.beacons);
        Collections.sort(arrayList, new BeaconComparator(this));
        // After stopScanning the callback is null, so pruning still happens but nothing is
        // reported.
        if (this.callback != null) {
            notifyDevicesFound(arrayList);
        }
    }

    public BeaconScanner2(Context context) {
        this.packetParser = new SignalFilter(context);
        LongPair period = new LongPair((long) DEFAULT_SCAN_PERIOD, 0);
        // On API 21 and later BleScanner is used unless FORCE_OLD_SCANNING_API is set; otherwise
        // BleScanner5 is used. Both receive the application context.
        if (Build.VERSION.SDK_INT >= 21 && !FeatureFlags.FORCE_OLD_SCANNING_API.isSet(context)) {
            this.backend = new BleScanner(context.getApplicationContext(), period, createScanCallback());
        } else {
            this.backend = new BleScanner5(context.getApplicationContext(), createScanCallback());
        }
        this.backend.prepareSource(period, false, true);
        // The no-argument Handler binds to the Looper of the calling thread, so the constructor
        // must run on a thread that has one.
        this.handler = new Handler();
        this.beaconTypes.add(BeaconType.PROXIMITY_BEACON);
        this.beaconTypes.add(BeaconType.LOCATION_BEACON);
        this.beaconTypes.add(BeaconType.NEARABLE);
    }

    /**
     * Takes effect at the next startScanning, because the settings flags are computed there.
     */
    public void setBeaconTypes(Collection<BeaconType> collection) {
        this.beaconTypes.clear();
        this.beaconTypes.addAll(collection);
    }

    public void setScanPeriod(long j) {
        this.scanPeriodMs = j;
        // Updates the backend period as well as the tick delay, with the same value.
        this.backend.prepareSource(new LongPair(j, 0), false, true);
    }

    public void setBeaconTypesArray(BeaconType... types) {
        this.beaconTypes.clear();
        this.beaconTypes.addAll(Arrays.asList(types));
    }

    public boolean isFiltered() {
        return this.filtered;
    }

    public void setFiltered(boolean z) {
        this.filtered = z;
    }

    /**
     * The constructor calls this once, for whichever backend it builds.
     */
    private ScanCallback4 createScanCallback() {
        return new BeaconScanCallback(this);
    }

    private void requestLocationAccess() {
        // While resolving stays true, later calls do nothing.
        if (!this.resolving) {
            this.resolving = true;
            BeaconClient.getInstance().getBeacons(new ResultCallback11(this));
        }
    }

    private synchronized void notifyDevicesFound(List<ParcelableRequest> list) {
        // There are three cases. Unfiltered, the whole list is passed on. Filtered with known ids,
        // only matching payloads are passed: allowed {A} with list [A, B] gives [A], and no
        // matches gives an empty list. Filtered with no ids, nothing is reported this round.
        if (this.filtered) {
            if (!this.allowedIds.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (ParcelableRequest beacon : list) {
                    if (this.allowedIds.contains(beacon.request.payload)) {
                        arrayList.add(beacon);
                    }
                }
                this.callback.onDevicesFound(arrayList);
            } else {
                requestLocationAccess();
            }
        } else {
            this.callback.onDevicesFound(list);
        }
    }

    public boolean startScanning(DeviceListener listener) {
        // The callback is stored even if the backend is not ready and false is returned.
        this.callback = listener;
        this.settings.flagC = this.beaconTypes.contains(BeaconType.NEARABLE);
        this.settings.flagE = this.beaconTypes.contains(BeaconType.LOCATION_BEACON);
        // flagA, flagD and items are assigned only when proximity beacons are requested; otherwise
        // they keep any earlier values.
        if (this.beaconTypes.contains(BeaconType.PROXIMITY_BEACON)) {
            this.settings.flagA = true;
            this.settings.flagD = true;
            this.settings.items = new ArrayList<>();
            List<Region2> items = this.settings.items;
            short seed = (short) (KeyProviderB.getSeed() ^ 0xffff86f5);
            short seed2 = (short) (KeyProviderB.getSeed() ^ 0xffff9765);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromOffset(seed + index + codec.toOffset(codePoint) - seed2);
                index++;
            }
            // Adds one Region2 whose first argument is the computed string and whose other three
            // arguments are null.
            items.add(new Region2(new String(codes, 0, index), null, null, null));
        }
        this.backend.addListener(this.settings);
        // Only a ready backend marks the scanner as started and schedules the first tick.
        if (this.backend.isReady()) {
            short seed = (short) (KeyProviderI.getSeed() ^ 0xffffcd80);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromOffset(codec.toOffset(codePoint) - (seed + seed + index));
                index++;
            }
            Logger3.info(new String(codes, 0, index));
            this.started = true;
            scheduleNextScan();
            return true;
        }
        this.started = false;
        Logger3.error(CryptoUtil.decode("", (short) (SeedProvider.getSeed() ^ 0xffffce4a), (short) (SeedProvider.getSeed() ^ 0xffff8917)));
        return false;
    }

    private boolean hasGeneralFlag(ScanRecord4 scanRecord2) {
        // Tests bit value 2. Flags 0x06 give 6 & 2 = 2, so true; 0x04 gives false.
        return (scanRecord2.getAdvertiseFlags() & 2) == 2;
    }

    private synchronized void addBeacon(ParcelableRequest beacon) {
        // Removing first makes the new object, with its fresh timestamp and signal, replace an
        // equal entry and move it to the end. A plain add would keep the old entry.
        if (this.beacons.contains(beacon)) {
            this.beacons.remove(beacon);
        }
        this.beacons.add(beacon);
    }

    /**
     * Accepts a packet with non-empty manufacturer data, an Eddystone service, or a single 7-byte
     * NEARABLE_UUID service entry with no manufacturer data. The device name must also equal one
     * of two fixed strings, and the general flag must be set.
     */
    private void parseProximityBeacon(BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        byte[] bArr;
        if (scanRecord2.getManufacturerData() != null) {
            bArr = scanRecord2.getManufacturerDataAt(IBEACON_DATA_LENGTH);
        } else {
            bArr = null;
        }
        boolean hasEddystoneService = BeaconParser3.hasEddystoneService(scanRecord2);
        boolean z = bArr != null && bArr.length > 0;
        boolean z2 = scanRecord2.getServiceData() != null && scanRecord2.getServiceData().size() == 1 && scanRecord2.getServiceData().containsKey(NEARABLE_UUID) && ((byte[]) scanRecord2.getServiceData().get(NEARABLE_UUID)).length == 7 && bArr == null;
        if (z || hasEddystoneService || z2) {
            String deviceName = scanRecord2.getDeviceName();
            short seed = (short) (KeyProviderB.getSeed() ^ 0xffffd329);
            short seed2 = (short) (KeyProviderB.getSeed() ^ 0xffffe9a1);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromOffset(codec.toOffset(codePoint) - (seed + index) + seed2);
                index++;
            }
            // If the first name matches, the second comparison is skipped. If neither matches, the
            // packet is dropped.
            if (!ErrorFilter.equal(new String(codes, 0, index), deviceName)) {
                String otherDeviceName = scanRecord2.getDeviceName();
                short seed3 = (short) (SeedState.getSeed() ^ 0xffff9383);
                short seed4 = (short) (SeedState.getSeed() ^ 0xffffc73d);
                int[] codes2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes2[index2] = codec.fromOffset(seed3 + index2 + codec.toOffset(codePoint) + seed4);
                    index2++;
                }
                if (!ErrorFilter.equal(new String(codes2, 0, index2), otherDeviceName)) {
                    return;
                }
            }
            if (hasGeneralFlag(scanRecord2)) {
                // The id is the hex of the device address after the pattern passed to replaceAll
                // is removed.
                ParcelableKey key = new ParcelableKey(BeaconType.PROXIMITY_BEACON, BinaryId.fromHex(bluetoothDevice.getAddress().replaceAll(Utils2.decodeOffset("", (short) (KeyProviderB.getSeed() ^ 0xfffffcfe)), "")), AddressNormalizer.of(bluetoothDevice.getAddress()));
                int i2 = 0;
                // The last ParcelableRequest argument is the slot that parseNearable fills with
                // powerInDbm. Bytes are signed, so a raw byte of -18 gives -18 - 41 = -59 here.
                if (hasEddystoneService) {
                    i2 = scanRecord2.getBytes()[12] - 41;
                } else if (z) {
                    // Uses the last manufacturer byte; for example, 0xC5 reads as -59.
                    i2 = bArr[bArr.length - 1];
                } else if (z2) {
                    // Index 6 is the last byte of the required 7-byte entry.
                    i2 = scanRecord2.getServiceDataByUuid(NEARABLE_UUID)[6];
                }
                addBeacon(new ParcelableRequest(key, Long.valueOf(j), Integer.valueOf(this.packetParser.filterSignal(bluetoothDevice, i, j, PacketType.IBEACON)), Integer.valueOf(i2)));
            }
        }
    }

    private void parseLocationBeacon(BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        byte[] bArr = null;
        if (scanRecord2.getServiceData() != null) {
            bArr = scanRecord2.getServiceDataByUuid(BEACON_SERVICE_UUID);
        }
        // Requires more than 4 bytes, a low nibble of 0 in the first byte, and the general flag.
        if (bArr != null && bArr.length > 4 && (bArr[0] & 15) == 0 && hasGeneralFlag(scanRecord2)) {
            // A 20-byte entry gives a 16-byte id, copied from indices 1 to 16; the first byte and
            // the last three bytes are excluded.
            byte[] bArr2 = new byte[(bArr.length - 4)];
            System.arraycopy(bArr, 1, bArr2, 0, bArr.length - 4);
            // A fixed -12 fills the slot that other parsers fill from the packet.
            addBeacon(new ParcelableRequest(new ParcelableKey(BeaconType.LOCATION_BEACON, BinaryId.wrap(bArr2), AddressNormalizer.of(bluetoothDevice.getAddress())), Long.valueOf(j), Integer.valueOf(this.packetParser.filterSignal(bluetoothDevice, i, j, PacketType.IBEACON)), Integer.valueOf(-12)));
        }
    }

    private void parseNearable(BluetoothDevice bluetoothDevice, ScanRecord4 scanRecord2, long j, int i) {
        if (BeaconParser4.isValidBeaconRecord(scanRecord2)) {
            DeviceOrientationData nearableData = BeaconParser4.parseBeacon(scanRecord2, i);
            BinaryId beaconId = BinaryId.fromHex(nearableData.key);
            AddressNormalizer address;
            // A packet with the flag records or refreshes the address for this id, and a change of
            // address is logged.
            if (hasGeneralFlag(scanRecord2)) {
                AddressNormalizer knownAddress = this.addressByBeaconId.get(beaconId);
                address = AddressNormalizer.of(bluetoothDevice.getAddress());
                if (knownAddress != null && !ErrorFilter.equal(knownAddress, address)) {
                    short seed = (short) (KeyProviderI.getSeed() ^ 0xffffe50d);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int offset = codec.toOffset(codePoint);
                        short[] keys = XorTable.KEYS;
                        codes[index] = codec.fromOffset(offset - (keys[index % keys.length] ^ seed + index));
                        index++;
                    }
                    Logger3.error(new String(codes, 0, index));
                }
                this.addressByBeaconId.put(beaconId, address);
            } else {
                // A packet without the flag falls back to the last recorded address.
                address = this.addressByBeaconId.get(beaconId);
            }
            // A nearable seen only without the flag has no address and is dropped.
            if (address != null) {
                addBeacon(new ParcelableRequest(new ParcelableKey(BeaconType.NEARABLE, beaconId, address), Long.valueOf(j), Integer.valueOf(this.packetParser.filterSignal(bluetoothDevice, i, j, PacketType.NEARABLE)), Integer.valueOf(nearableData.mode.powerInDbm)));
            }
        }
    }

    public synchronized void stopScanning() {
        // callback, beacons and addressByBeaconId are cleared only if the scan had started.
        // resolving and allowedIds are left as they are.
        if (this.started) {
            Logger3.info(CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource.getSeedInt() ^ 0x381f)));
            this.started = false;
            this.backend.stop();
            this.callback = null;
            this.beacons.clear();
            this.addressByBeaconId.clear();
        }
        // Runs even when not started, so ticks from a failed start are also cancelled.
        this.handler.removeCallbacksAndMessages(null);
    }
}
