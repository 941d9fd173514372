/*
 * Runs Android BLE scans in two ways: ranging, which starts a scan on the platform scanner and
 * ties it to a caller's ItemChangeCallback through a ScanCallbackHolder, and monitoring, which
 * sends ScanService an Intent with the filters, settings, a PendingIntent and a boolean flag. The
 * scanners map is keyed by callback and guarded by its own lock. doStartRanging adds entries,
 * doStopRanging removes them, and flushPendingScanResults looks them up. buildScanSettings and
 * buildScanFilters turn ScanConfig and ScanFilter2 into platform objects. toScanResult and
 * parseResults turn platform ScanResult lists into BeaconData.
 */
package app.core;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleScanner3 extends BeaconScanner {

    /**
     * Holds one holder per callback. Every shown read or write takes the map's own monitor,
     * because starts, stops and flushes may run on different threads.
     */
    public final Map<ItemChangeCallback, ScanCallbackHolder> scanners = new HashMap<>();

    @Override
    public void doStartRanging(List<ScanFilter2> filters, ScanConfig settings, ItemChangeCallback callback, Handler handler) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();

        // getBluetoothLeScanner returns null while Bluetooth is off, so ranging fails at once with
        // IllegalStateException instead of registering a holder that never gets results.
        if (scanner == null)
            throw new IllegalStateException(ReflectionUtil.decodeString("", (short) (RandomState.getSeed() ^ 0x5bb9)));

        // Both offload capabilities are read once and handed to the holder, so it knows whether
        // the hardware batches and filters for this scan.
        boolean offloadedScanBatchingSupported = bluetoothAdapter.isOffloadedScanBatchingSupported();
        boolean offloadedFilteringSupported = bluetoothAdapter.isOffloadedFilteringSupported();

        ScanCallbackHolder scanCallback;

        // The duplicate check and the put share one lock. Two concurrent starts with the same
        // callback therefore cannot both register, and the second gets IllegalArgumentException.
        synchronized (scanners) {
            if (scanners.containsKey(callback))
                throw new IllegalArgumentException(TextTools.decodeKeyed("", (short) (RandomState.getSeed() ^ 0x77b), (short) (RandomState.getSeed() ^ 0x6bbd)));

            // The holder is registered before startScan, so a stop or flush issued right after the
            // start can already find it.
            scanCallback = new ScanCallbackHolder(offloadedScanBatchingSupported, offloadedFilteringSupported, filters, settings, callback, handler);
            scanners.put(callback, scanCallback);
        }

        // With force false, a report delay is set only when the hardware offloads batching and the
        // config enables batching.
        ScanSettings scanSettings = buildScanSettings(bluetoothAdapter, settings, false);
        // null matches every scan result

        List<ScanFilter> scanFilters = !filters.isEmpty() && offloadedFilteringSupported && settings.isFilteringEnabled() ? buildScanFilters(filters) : null;
        // Platform filters are passed only when all three hold: the list is non-empty, filtering
        // is offloaded and the config enables it. For example, with two filters but no offloaded
        // filtering, null goes to startScan, while the holder still has both ScanFilter2 entries.
        scanner.startScan(scanFilters, scanSettings, ScanCallbackHolder.getScanCallback(scanCallback));
    }

    @Override
    public void doStopRanging(ItemChangeCallback callback) {
        ScanCallbackHolder scanCallback;

        synchronized (scanners) {
            // Removing under the lock means a second stop for the same callback finds nothing and
            // returns silently.
            scanCallback = scanners.remove(callback);
        }

        if (scanCallback == null)
            return;

        // The holder is stopped first, then the platform scan. Either null check below skips the
        // platform stop, but the map entry is already gone.
        scanCallback.stop();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null)
                scanner.stopScan(ScanCallbackHolder.getScanCallback(scanCallback));
        }
    }

    @Override
    public void doStartMonitoring(List<ScanFilter2> filters, ScanConfig scannerSettings, Context context, PendingIntent pendingIntent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();

        // Like ranging, monitoring refuses to start while the LE scanner is unavailable.
        if (scanner == null)
            throw new IllegalStateException(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffffe030), (short) (KeySource.key() ^ 0xffffd576)));

        // Monitoring keeps no local state; everything the service needs travels as Intent extras
        // whose keys are built character by character at run time.
        Intent serviceIntent = new Intent(context, ScanService.class);

        short filtersKeySeed = (short) (RandomSource.nextInt2() ^ 0x4d30);
        int[] filtersKeyChars = new int["".length()];
        CodePointReader filtersKeyReader = new CodePointReader("");
        int filtersKeyLength = 0;
        while (filtersKeyReader.hasNext()) {
            int codePoint = filtersKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            filtersKeyChars[filtersKeyLength] = codec.encode(codec.decode(codePoint) - (filtersKeySeed ^ filtersKeyLength));
            filtersKeyLength++;
        }
        // The filters are copied into a new ArrayList because putParcelableArrayListExtra takes an
        // ArrayList, not any List.
        serviceIntent.putParcelableArrayListExtra(new String(filtersKeyChars, 0, filtersKeyLength), new ArrayList<>(filters));

        short settingsKeySeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ae7);
        short settingsKeyFactor = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f61);
        int[] settingsKeyChars = new int["".length()];
        CodePointReader settingsKeyReader = new CodePointReader("");
        int settingsKeyLength = 0;
        while (settingsKeyReader.hasNext()) {
            int codePoint = settingsKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] shifts = KeyTable.SHIFTS;
            settingsKeyChars[settingsKeyLength] = codec.encode(decoded - (shifts[settingsKeyLength % shifts.length] ^ settingsKeyLength * settingsKeyFactor + settingsKeySeed));
            settingsKeyLength++;
        }
        serviceIntent.putExtra(new String(settingsKeyChars, 0, settingsKeyLength), scannerSettings);

        short pendingIntentKeySeed = (short) (RandomState.getSeed() ^ 0x3d1d);
        int[] pendingIntentKeyChars = new int["".length()];
        CodePointReader pendingIntentKeyReader = new CodePointReader("");
        int pendingIntentKeyLength = 0;
        while (pendingIntentKeyReader.hasNext()) {
            int codePoint = pendingIntentKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            pendingIntentKeyChars[pendingIntentKeyLength] = codec.encode(codec.decode(codePoint) - (pendingIntentKeySeed + pendingIntentKeyLength));
            pendingIntentKeyLength++;
        }
        // The caller's PendingIntent is sent with the request. doStopMonitoring sends a
        // PendingIntent extra too, so both requests carry it.
        serviceIntent.putExtra(new String(pendingIntentKeyChars, 0, pendingIntentKeyLength), pendingIntent);

        short flagKeySeed = (short) (KeySource.key() ^ 0xffffda0e);
        int[] flagKeyChars = new int["".length()];
        CodePointReader flagKeyReader = new CodePointReader("");
        int flagKeyLength = 0;
        while (flagKeyReader.hasNext()) {
            int codePoint = flagKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            flagKeyChars[flagKeyLength] = codec.encode((flagKeySeed ^ flagKeyLength) + codec.decode(codePoint));
            flagKeyLength++;
        }
        // This request sets the boolean extra to true, while doStopMonitoring sends false.
        serviceIntent.putExtra(new String(flagKeyChars, 0, flagKeyLength), true);

        // Any exception from refreshEntries is swallowed, so it cannot stop the service from being
        // started.
        try {
            PayloadLoader.refreshEntries();
        } catch (Exception e) {
        }

        context.startService(serviceIntent);
    }

    @Override
    public void doStopMonitoring(Context context, PendingIntent pendingIntent) {
        // The stop request carries only the PendingIntent and a false flag, with no filters or
        // settings.
        Intent serviceIntent = new Intent(context, ScanService.class);

        short pendingIntentKeySeed = (short) (KeySource.key() ^ 0xffffd7be);
        short pendingIntentKeyOffset = (short) (KeySource.key() ^ 0xffff89c0);
        int[] pendingIntentKeyChars = new int["".length()];
        CodePointReader pendingIntentKeyReader = new CodePointReader("");
        int pendingIntentKeyLength = 0;
        while (pendingIntentKeyReader.hasNext()) {
            int codePoint = pendingIntentKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            pendingIntentKeyChars[pendingIntentKeyLength] = codec.encode(codec.decode(codePoint) - (pendingIntentKeySeed + pendingIntentKeyLength) - pendingIntentKeyOffset);
            pendingIntentKeyLength++;
        }
        serviceIntent.putExtra(new String(pendingIntentKeyChars, 0, pendingIntentKeyLength), pendingIntent);
        serviceIntent.putExtra(ScannerUtils.xorConstruct("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3906)), false);

        try {
            PayloadLoader.refreshEntries();
        } catch (Exception e) {
        }

        context.startService(serviceIntent);
    }

    /**
     * Flushes the pending results of the scan registered for the given callback.
     */
    @Override
    public void flushPendingScanResults(ItemChangeCallback callback) {
        // The adapter is fetched before the callback check, but only the non-null branch uses it.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null callback throws IllegalArgumentException from the else branch. So does a callback
        // that has no registered ranging scan.
        if (callback != null) {
            ScanCallbackHolder scanCallback;

            synchronized (scanners) {
                scanCallback = scanners.get(callback);
            }

            if (scanCallback == null) {
                short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7fc5);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[length] = codec.encode(codec.decode(codePoint) - (seed + seed + length));
                    length++;
                }
                throw new IllegalArgumentException(new String(chars, 0, length));
            }

            // The settings stored when ranging started decide whether this is a hardware or a
            // holder-side flush.
            ScanConfig config = scanCallback.settings;

            // batched results are only held by the hardware when batching is offloaded
            if (!bluetoothAdapter.isOffloadedScanBatchingSupported() || !config.isBatchingEnabled()) {
                // Without offloaded batching, or with batching off in the config, the holder's own
                // flush is called and the platform is not asked.
                scanCallback.flush();
                return;
            }

            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            // If Bluetooth turned off after the start, the scanner is null and the flush is
            // skipped without error.
            if (scanner == null) {
                return;
            }
            scanner.flushPendingScanResults(ScanCallbackHolder.getScanCallback(scanCallback));
            return;
        } else {
            short seed = (short) (RandomState.getSeed() ^ 0x10b3);
            short factor = (short) (RandomState.getSeed() ^ 0x4f67);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[length] = codec.encode(codec.decode(codePoint) - (length * factor ^ seed));
                length++;
            }
            throw new IllegalArgumentException(new String(chars, 0, length));
        }
    }

    /**
     * Produces one platform filter per ScanFilter2, in the same order. An empty input gives an
     * empty list.
     */
    public ArrayList<ScanFilter> buildScanFilters(List<ScanFilter2> filters) {
        ArrayList<ScanFilter> scanFilters = new ArrayList<>();

        for (ScanFilter2 filter : filters) {
            scanFilters.add(buildScanFilter(filter));
        }
        return scanFilters;
    }

    /**
     * Address, name, service UUID and manufacturer data are always copied. Service data is set
     * only with a non-null UUID, because ScanFilter.Builder.setServiceData throws
     * IllegalArgumentException for a null UUID.
     */
    public ScanFilter buildScanFilter(ScanFilter2 filter) {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setDeviceAddress(filter.getDeviceAddress())
                .setDeviceName(filter.getDeviceName())
                .setServiceUuid(filter.getServiceUuid(), filter.getServiceUuidMask())
                .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData(), filter.getManufacturerDataMask());

        if (filter.getServiceDataUuid() != null) {
            builder.setServiceData(filter.getServiceDataUuid(), filter.getServiceData(), filter.getServiceDataMask());
        }
        return builder.build();
    }

    /**
     * force skips the batching check. For example, force false on a device without offloaded
     * batching leaves the report delay unset, so results are reported one by one.
     */
    public ScanSettings buildScanSettings(BluetoothAdapter bluetoothAdapter, ScanConfig settings, boolean force) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        if (force || (bluetoothAdapter.isOffloadedScanBatchingSupported() && settings.isBatchingEnabled())) {
            long longValue = settings.getReportDelay();
            builder.setReportDelay(longValue);
        }

        // A scan mode of -1 means none was chosen, and SCAN_MODE_LOW_POWER is used instead.
        if (settings.getScanMode() != -1)
            builder.setScanMode(settings.getScanMode());
        else
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);

        // validate() runs before build(), so a config it rejects by throwing never yields
        // ScanSettings.
        settings.validate();

        return builder.build();
    }

    /**
     * Converts a BLE ScanResult into a BeaconData.
     */
    public BeaconData toScanResult(ScanResult scanResult) {
        // A result without a scan record passes null bytes to parseFromBytes instead of failing
        // here.
        byte[] scanRecordBytes = null;

        if (scanResult.getScanRecord() != null)
            scanRecordBytes = scanResult.getScanRecord().getBytes();
        return new BeaconData(scanResult.getDevice(), ScanRecord4.parseFromBytes(scanRecordBytes), scanResult.getRssi(), scanResult.getTimestampNanos());
    }

    /**
     * Converts each result with toScanResult and keeps the input order.
     */
    public ArrayList<BeaconData> toScanResults(List<ScanResult> scanResults) {
        ArrayList<BeaconData> scanResultArrayList = new ArrayList<>();
        for (ScanResult gui : scanResults) {
            scanResultArrayList.add(toScanResult(gui));
        }
        return scanResultArrayList;
    }

    /**
     * Same as toScanResults.
     */
    public ArrayList<BeaconData> parseResults(List<ScanResult> scanResults) {
        return toScanResults(scanResults);
    }
}
