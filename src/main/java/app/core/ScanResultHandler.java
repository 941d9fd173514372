/*
 * Receives Bluetooth scan callbacks on behalf of a BeaconService and feeds the results into that
 * service's caches and registries. onDeviceFound tries parsers in a fixed order (beacon, token
 * frame, EID, nearable, advertisement, location payload) and stops at the first that yields a
 * result. A parser that throws is logged and the next parser is tried, and a record nothing
 * matches is dropped silently. onScanStarted snapshots the range cache at one timestamp, builds a
 * report and sends each kind of update only when its filters have entries. onScanFailed stops
 * scanning and then reports the error code.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

public class ScanResultHandler implements ScanCallback4 {
    public final BeaconService owner;

    /**
     * 创建一个扫描结果处理者。
     */
    public ScanResultHandler(BeaconService owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, ScanRecord4 record, long timestamp) {
        // Log message shared by the nearable and advertisement parsers when they fail.
        final String tag = CryptoUtil2.decodeShiftString("",
            (short) (KeyProviderB.getKey() ^ 0xffffa6db));

        // The service's thread and rescan-interval checks run before any record is parsed.
        BeaconService.assertBackgroundThreadForService(owner);

        BeaconService.checkRescanIntervalForService(owner);

        // RSSI adjusted for the default packet type, used by the beacon, frame and EID parsers.
        // The nearable and location parsers adjust it again with their own packet types, and the
        // advertisement parser gets the raw value.
        int fakeRssi = BeaconService.getServiceMonitor(owner).adjustRssi(device, rssi, timestamp, PacketType.ESTIMOTE_DEFAULT);
        TokenParcel frame = null;
        ParcelableSession beacon;
        try {
            // A parse failure leaves beacon null, so the chain goes on to the frame parser.
            beacon = BeaconParser.parse(device, fakeRssi, record);
        } catch (Exception e) {
            Logger3.wtfWithException(CryptoUtils2.decodeString("",
                (short) (SeedState.getSeed() ^ 0xffffb349)), e);
            beacon = null;
        }

        // 依次尝试各种帧格式，第一个解析成功的格式处理后即返回。
        if (beacon != null) {
            BeaconService.getRangeCache(owner).record(beacon, timestamp);

            // Registers for exit tracking only when exit events exist, with a callback that
            // carries this scan's timestamp.
            if (BeaconService.hasExitEventsForService(owner))
                BeaconService.getClientRegistry(owner).register(beacon, new RegisterCallback(this, timestamp));

            // Clients matching the beacon are collected with a null second argument and notified
            // as entered.
            BeaconService.notifyEnteredForService(owner, BeaconService
                                                            .getClientManager(owner)
                                                            .collectMatching(beacon, null, timestamp));
            return;
        }

        try {
            // On failure, frame stays null and the chain continues.
            frame = BeaconParser3.parseFrame(device, fakeRssi, record, timestamp);
        } catch (Exception e) {
            Logger3.wtfWithException(CryptoUtil2.decodeOffsetString("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x4aea),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x3d02)), e);
        }

        if (frame != null) {
            BeaconService.getRangeCache(owner).recordToken(frame, timestamp);
            return;
        }

        try
        {
            // A found EID starts a lookup whose result EventForwarder3 receives with this
            // timestamp. An exception is logged and the chain continues with nearables.
            final CacheKey eid = BeaconParser3
                                     .parseEid(device, fakeRssi, record, timestamp);
            if (eid != null) {
                BeaconService.getRangingRegistry(owner).startScan(eid, new EventForwarder3(this, timestamp));
                return;
            }
        } catch (Exception ex)
        {
            short key = (short) (SeedState.getSeed() ^ 0xffffaaac);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
                index++;
            }
            Logger3.wtfWithException(new String(codes, 0, index), ex);
        }

        try {
            final DeviceOrientationData nearable = BeaconParser4
                           .parseBeacon(record, BeaconService.getServiceMonitor(owner).adjustRssi(device, rssi, timestamp, PacketType.NEARABLE));
            if (nearable != null) {
                BeaconService.getUuidFilters(owner).dispatch(nearable, new DelayedAction(this, timestamp));
                return;
            }
        } catch (Exception e) {
            Logger3.wtfWithException(tag, e);
        }

        try {
            final AdvertisementData advertisement
                = BeaconService.getScanHistory(owner).parseAdvertisement(device, record, rssi, timestamp);
            if (advertisement != null) {
                BeaconService.getRangeCache(owner).recordAdvertisement(advertisement, timestamp);
                return;
            }
        } catch (Exception e) {
            Logger3.wtfWithException(tag, e);
        }

        try {
            final BeaconSampleC payload
                = BeaconParser2.parse(record, BeaconService.getServiceMonitor(owner).adjustRssi(device, rssi, timestamp, PacketType.LOCATION));
            if (payload != null) {
                BeaconService.getRangeCache(owner).recordPayload(payload, timestamp);
                return;
            }
        } catch (Exception ex) {
            Logger3.wtfWithException(CryptoUtil.decode("",
                (short) (KeySource.key() ^ 0xffffe741),
                (short) (KeySource.key() ^ 0xffffc764)), ex);
        }
    }

    @Override
    public void onScanStarted() {
        BeaconService.assertBackgroundThreadForService(owner);

        // Snapshot, report and expiry check all use this one timestamp, so they agree on which
        // entries are current.
        final long nowMs = SystemClock.elapsedRealtime();
        final TypedListRegistry context = BeaconService.getRangeCache(owner).snapshot(nowMs);

        final ItemPair items = BeaconService.getClientManager(owner).buildReport(context, nowMs);

        // Each update below reads the same snapshot and is sent only when its filter set has
        // entries.
        if (BeaconService.getRegionFilters(owner).hasUids())
            BeaconService.sendRangeUpdateForService(owner, BeaconService.getRegionFilters(owner).getMergedFrames(context));

        if (BeaconService.getIdentifierFilters(owner).hasNames())
            BeaconService.sendRangeDataForService(owner, BeaconService.getIdentifierFilters(owner).getSortedEntries(context));

        if (BeaconService.getNamespaceFilters(owner).hasMonitorData())
            BeaconService.sendMonitorDataForService(owner, BeaconService.getNamespaceFilters(owner).collectMonitorData(context));

        if (BeaconService.getBeaconRegions(owner).hasBeaconData())
            BeaconService.sendBeaconDataForService(owner, BeaconService.getBeaconRegions(owner).collectBeaconData(context));

        // Range events are sent on every call, even when both lists are empty.
        BeaconService.notifyRangeEventsForService(owner, items.primaryItems, items.secondaryItems);

        // The scan mode is recalculated when a client has expired or the report has primary items.
        if (BeaconService.getClientManager(owner).hasExpired(nowMs) || !items.primaryItems.isEmpty()) {
            BeaconService.updateScanModeForService(owner);
        }

        // Reads the clock again after sending, so the stored time marks the end of this
        // processing.
        BeaconService.setLastScanTimeForService(owner, SystemClock.elapsedRealtime());
    }

    @Override
    public void onScanFailed(int errorCode) {
        // Scanning is stopped before the error code is reported.
        BeaconService.stopScanningForService(owner);
        BeaconService.sendThrottleForService(owner, errorCode);
    }
}
