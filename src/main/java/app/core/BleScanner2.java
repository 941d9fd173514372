/*
 * Starts and stops Android BLE scans whose results arrive as broadcasts to ScanResultReceiver,
 * through a PendingIntent built around the caller's own PendingIntent. Starting gets the default
 * adapter's LE scanner, fills in a default ScanConfig, builds platform ScanSettings and, where
 * possible, hardware filters, clears the caller's map entry, then starts the scan. The shared
 * pendingCallbacks map links each caller PendingIntent to a ScanCallback3, and stopping leaves a
 * null entry that getCallback rejects. The remaining methods convert between platform
 * ScanSettings, ScanFilter and ScanResult and the app's ScanConfig, ScanFilter2 and BeaconData.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the start, stop, settings and result hooks of ScanSettingsFactory, so the base class
 * decides when they are called.
 */
public class BleScanner2 extends ScanSettingsFactory {

    /**
     * Each read or write of this map inside the class locks on the map itself. A key can be
     * absent, mapped to a callback, or mapped to null after doStopMonitoring.
     */
    public final HashMap<PendingIntent, ScanCallback3>
            pendingCallbacks = new HashMap<>();


    /**
     * Gives three outcomes: null for an unknown intent, the stored callback for a live one, and
     * IllegalStateException for an intent whose entry is null, meaning a stopped scan.
     */
    public ScanCallback3 getCallback(PendingIntent intent) {
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.containsKey(intent)) {
                ScanCallback3 callback = pendingCallbacks
                        .get(intent);
                if (callback == null) {
                    String encodedText = CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x78a5), (short) (RandomSource.nextInt2() ^ 0x62cf));
                    throw new IllegalStateException(encodedText);
                } else {
                    return callback;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Replaces any existing entry, including the null left by a stop, so a stopped intent becomes
     * usable again.
     */
    public void putCallback(PendingIntent intent,
                            ScanCallback3 callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.put(intent, callback);
        }
    }


    @Override
    public void doStartMonitoring(List<ScanFilter2> filters,
                                  ScanConfig config,
                                  Context context,
                                  PendingIntent intent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // The platform returns no LE scanner while Bluetooth is off. In that case the method
        // throws IllegalStateException before touching the map or starting anything.
        if (scanner == null) {
            // decode the obfuscated error message
            short key = (short) (KeySource.key() ^ 0xffffc49a);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        } else {
            // A null config is replaced by builder defaults here, so buildScanSettings and
            // createScanIntent below never receive null.
            if (config == null) {
                config = new ScanConfigBuilder().build();
            }

            // The platform filter list and the list packed into the broadcast are handled apart:
            // null filters become an empty list for the intent but stay null for the hardware
            // path.
            List<ScanFilter2> filterList = filters != null ? filters : Collections.emptyList();

            // The false argument means a report delay and match settings are applied only when the
            // adapter and config support them.
            ScanSettings settings =
                    buildScanSettings(adapter, config, false);


            // The list stays null unless filters were given, the adapter supports offloaded
            // filtering and the config asks for it. In that case startScan runs without hardware
            // filters.
            ArrayList<ScanFilter> list = null;
            if (filters != null &&
                    adapter.isOffloadedFilteringSupported() &&
                    config.isOffloadFiltering()) {
                list = buildScanFilters(filters);
            }

            // Removing the entry turns a previous stop's null into an absent key, so getCallback
            // returns null instead of throwing for a restarted intent.
            synchronized (pendingCallbacks) {
                pendingCallbacks.remove(intent);
            }

            // Results go to the broadcast PendingIntent from createScanIntent instead of an
            // in-process callback.
            scanner.startScan(
                    list,
                    settings,
                    createScanIntent(filterList, config, context, intent));
        }
    }


    @Override
    public void doStopMonitoring(Context context, PendingIntent intent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Same missing-scanner check as on start. The stop request and the map update are both
        // skipped when it throws.
        if (scanner == null) {
            // decode the obfuscated error message
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x130a);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 0x7698);
            int[] chars = new int[""
                    .length()];
            StringCursor cursor = new StringCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[i] = codec.encode(codec.decode(codePoint) - (i * step ^ key));
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        } else {
            // The platform matches the scan to stop by PendingIntent, so createStopIntent uses the
            // same request code and receiver class as createScanIntent.
            scanner.stopScan(createStopIntent(context, intent));
            synchronized (pendingCallbacks) {
                // Storing null after the stop marks this intent as stopped. A later getCallback
                // for it throws until it is started again or given a callback.
                pendingCallbacks.put(intent, null);
            }
        }
    }


    /**
     * Packs the caller's PendingIntent, every converted filter, settings built for PendingIntent
     * delivery and five config values into extras, so they travel with each result broadcast.
     */
    private PendingIntent createScanIntent(List<ScanFilter2> list,
                                           ScanConfig config,
                                           Context context,
                                           PendingIntent handler) {
        // Using the handler's hash as the request code gives each caller PendingIntent its own
        // broadcast PendingIntent, and gives the same one back on stop.
        int requestCode = handler.hashCode();
        Intent intent = new Intent(context, ScanResultReceiver.class);
        intent.setAction(TextTools.decodeSum("", (short) (KeySource.key() ^ 0xffffa930), (short) (KeySource.key() ^ 0xffffa0ce)));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // each extra key below is decoded from an obfuscated literal
        short key = (short) (SeedState.getSeed() ^ 0xfffffe29);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encode(key + key + i + codec.decode(codePoint));
            i++;
        }
        intent.putExtra(new String(chars, 0, i), handler);

        // All filters are packed here, whether or not they were also offloaded to hardware in
        // doStartMonitoring.
        ArrayList<ScanFilter> scanFilters = buildScanFilters(list);
        short key1 = (short) (RandomSource.nextInt2() ^ 0x4bed);
        short key2 = (short) (RandomSource.nextInt2() ^ 0x7148);
        int[] chars1 = new int[""
                .length()];
        StringCursor cursor1 = new StringCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[i1] = codec.encode(codec.decode(codePoint) - (key1 + i1) - key2);
            i1++;
        }
        intent.putParcelableArrayListExtra(new String(chars1, 0, i1), scanFilters);

        // With true, the report delay, callback type, match mode and match count are always set,
        // whatever the adapter supports.
        ScanSettings settings = buildScanSettings(adapter, config, true);

        short key3 = (short) (RandomState.getSeed() ^ 0x6ba6);
        int[] chars2 = new int[""
                .length()];
        StringCursor cursor2 = new StringCursor("");
        int i2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[i2] = codec.encode(codec.decode(codePoint) - (key3 + key3 + key3 + i2));
            i2++;
        }
        intent.putExtra(new String(chars2, 0, i2), settings);

        // The offload and match values from the config are copied one by one, each under its own
        // extra key.
        boolean flag = config.isOffloadBatching();
        String decodedString =
                CryptoUtil2.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6659));
        intent.putExtra(decodedString, flag);

        boolean flag1 = config.isOffloadFiltering();
        short key4 = (short) (SecureRandomSource.getSeedInt() ^ 0x61e8);
        short key5 = (short) (SecureRandomSource.getSeedInt() ^ 0x24a7);
        String string = "";
        int[] chars3 = new int[""
                .length()];
        StringCursor cursor3 = new StringCursor(string);
        int i3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[i3] = codec.encode(codec.decode(codePoint) - (key4 + i3) + key5);
            i3++;
        }
        intent.putExtra(new String(chars3, 0, i3), flag1);

        boolean flag2 = config.hasMatchSettings();
        String decodedString1 = Utils2.decodeSum("", (short) (SeedState.getSeed() ^ 0xffffc935), (short) (SeedState.getSeed() ^ 0xffffb7f9));
        intent.putExtra(decodedString1, flag2);

        int matchMode = config.getMatchMode();
        short key6 = (short) (KeySource.key() ^ 0xffffdcb8);
        int[] chars4 = new int[""
                .length()];
        StringCursor cursor4 = new StringCursor("");
        int i4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            int d = codec.decode(codePoint);
            short[] databuf = DecodeTable.table;
            chars4[i4] = codec.encode((databuf[i4 % databuf.length] ^ key6 + key6 + i4) + d);
            i4++;
        }
        intent.putExtra(new String(chars4, 0, i4), matchMode);

        int numOfMatches = config.getNumOfMatches();

        short key7 = (short) (KeySource.key() ^ 0xffff9444);
        int[] chars5 = new int[""
                .length()];
        StringCursor cursor5 = new StringCursor("");
        int i5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[i5] = codec.encode(key7 + i5 + codec.decode(codePoint));
            i5++;
        }
        intent.putExtra(new String(chars5, 0, i5), numOfMatches);

        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras, so
        // restarting with a new config updates what earlier broadcasts carry.
        return PendingIntent.getBroadcast(context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Carries no extras, since PendingIntent matching ignores extras and only needs the receiver,
     * action and request code.
     */
    private PendingIntent createStopIntent(Context context, PendingIntent handler) {
        int requestCode = handler.hashCode();
        Intent intent = new Intent(context, ScanResultReceiver.class);
        intent.setAction(OffsetStrings.decodeStringOffset("", (short) (KeyProviderI.seed() ^ 0xffffcdf8)));
        return PendingIntent.getBroadcast(context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public ScanSettings buildScanSettings(BluetoothAdapter adapter, ScanConfig config, boolean forPendingIntent) {
        ScanSettings.Builder builder = new ScanSettings.Builder();

        // Since && binds tighter than ||, the test reads forPendingIntent || (supported &&
        // requested). For example, with forPendingIntent false and no batching support, the
        // builder keeps its default report delay.
        if (forPendingIntent || adapter.isOffloadedScanBatchingSupported() &&
                config.isOffloadBatching()) {
            builder.setReportDelay(config.getReportDelay());
        }

        // Callback type, match mode and match count are set together or not at all.
        if (forPendingIntent || config.hasMatchSettings()) {
            builder.setCallbackType(config.getCallbackType())
                    .setMatchMode(config.getMatchMode())
                    .setNumOfMatches(config.getNumOfMatches());
        }

        // Scan mode, legacy flag and PHY are applied in every case.
        builder.setScanMode(config.getScanMode())
                .setLegacy(config.isLegacy())
                .setPhy(config.getPhy());

        return builder.build();
    }

    public ScanConfig toConfig(ScanSettings settings,
                               boolean offloadBatching,
                               boolean offloadFiltering,
                               boolean matchSettings,
                               long windowStartMs,
                               long windowEndMs,
                               int concurrency,
                               int retries) {
        // Maps the settings' legacy flag into setEnabled, PHY into setFlags, callback type into
        // setMode, scan mode into setLevel and report delay into setTimeout. The remaining
        // arguments pass straight through.
        return new ScanConfigBuilder()
                .setEnabled(settings.getLegacy())
                .setFlags(settings.getPhy())
                .setMode(settings.getCallbackType())
                .setLevel(settings.getScanMode())
                .setTimeout(settings.getReportDelayMillis())
                .setOffloadBatching(offloadBatching)
                .setOffloadFiltering(offloadFiltering)
                .setMatchSettings(matchSettings)
                .setIntervals(windowStartMs, windowEndMs)
                .setConcurrency(concurrency)
                .setRetries(retries)
                .build();
    }

    public ScanConfig createScanConfig(ScanSettings settings,
                                       boolean offloadBatching,
                                       boolean offloadFiltering,
                                       boolean matchSettings,
                                       long windowStartMs,
                                       long windowEndMs,
                                       int concurrency,
                                       int retries) {
        // Same result as toConfig, with the arguments unchanged.
        return toConfig(settings, offloadBatching, offloadFiltering, matchSettings, windowStartMs, windowEndMs, concurrency, retries);
    }

    public ArrayList<ScanFilter2> parseFilters(List<ScanFilter> filters) {
        // Delegates to toFilters, so a null list throws NullPointerException there.
        return toFilters(filters);
    }

    public ScanFilter2 toFilter(ScanFilter filter) {
        ScanFilterBuilder builder = new ScanFilterBuilder();
        builder.setDeviceAddress(filter.getDeviceAddress())
                .setName(filter.getDeviceName())
                .setServiceUuidWithMask(filter.getServiceUuid(), filter.getServiceUuidMask())
                .setManufacturerDataWithMask(filter.getManufacturerId(), filter.getManufacturerData(),
                        filter.getManufacturerDataMask());
        // Service data is added only when its UUID is present. Address, name, service UUID and
        // manufacturer fields are passed through even when null.
        if (filter.getServiceDataUuid() != null) {
            builder.setServiceDataWithMask(filter.getServiceDataUuid(), filter.getServiceData(),
                    filter.getServiceDataMask());
        }
        return builder.build();
    }


    public ArrayList<ScanFilter2> toFilters(List<ScanFilter> filters) {
        // Keeps the input order, turns an empty list into an empty result, and throws
        // NullPointerException on a null list.
        ArrayList<ScanFilter2> list = new ArrayList<>();
        for (ScanFilter filter : filters) {
            list.add(toFilter(filter));
        }
        return list;
    }

    @Override
    public BeaconData toScanResult(ScanResult result) {

        // Data status goes in bits 5 and up, the legacy flag in bit 4 and the connectable flag in
        // bit 0. For example, truncated data (2), not legacy and connectable gives 64 | 0 | 1 =
        // 65.
        int flags =
                (result.getDataStatus() << 5) |
                        (result.isLegacy() ? 16 : 0) |
                        (result.isConnectable() ? 1 : 0);

        // A result without a scan record passes null bytes to parseFromBytes.
        byte[] bytes = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;

        return new BeaconData(result.getDevice(),
                flags,
                result.getPrimaryPhy(),
                result.getSecondaryPhy(),
                result.getAdvertisingSid(),
                result.getTxPower(),
                result.getRssi(),
                result.getPeriodicAdvertisingInterval(),
                ScanRecord4.parseFromBytes(bytes),
                result.getTimestampNanos());
    }
}
