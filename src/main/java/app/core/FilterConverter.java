package app.core;

import android.bluetooth.le.ScanFilter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns what a scan looks for into the filters that the Bluetooth controller applies itself: the
 * iBeacon packets of the watched regions, the telemetry and location packets, nearables and Eddystone.
 */
public final class FilterConverter {

    private FilterConverter() {
    }

    public static List<ScanFilter> toScanFilters(FlagHolder settings) {
        List<ScanFilter> filters = new ArrayList<>();
        if (settings.flagA) {
            if (settings.items == null || settings.items.isEmpty()) {
                filters.add(regionFilter(null));
            } else {
                for (Region2 region : settings.items) {
                    filters.add(regionFilter(region));
                }
            }
        }
        if (settings.flagB) {
            filters.add(new ScanFilter.Builder().setServiceData(BleAdvertisementParser.serviceUuid, new byte[0]).build());
        }
        if (settings.flagC) {
            filters.add(BeaconParser4.createScanFilter());
        }
        if (settings.flagD) {
            filters.add(BeaconParser3.createScanFilter());
        }
        if (settings.flagE) {
            filters.add(new ScanFilter.Builder().setServiceData(BeaconParser2.SERVICE_UUID, new byte[0]).build());
        }
        return filters;
    }

    /** iBeacon packets (0x02 0x15, proximity UUID, major, minor) of the region; any such packet for null. */
    private static ScanFilter regionFilter(Region2 region) {
        ByteBuffer data = ByteBuffer.allocate(22);
        ByteBuffer mask = ByteBuffer.allocate(22);
        data.put((byte) 2).put((byte) 21);
        mask.put((byte) -1).put((byte) -1);
        UUID uuid = region != null ? region.proximityUUID : null;
        if (uuid != null) {
            data.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
            mask.putLong(-1L).putLong(-1L);
        } else {
            data.putLong(0L).putLong(0L);
            mask.putLong(0L).putLong(0L);
        }
        putShort(data, mask, region != null ? region.major : null);
        putShort(data, mask, region != null ? region.minor : null);
        return new ScanFilter.Builder()
                .setManufacturerData(BeaconParser.APPLE_COMPANY_ID, data.array(), mask.array())
                .build();
    }

    private static void putShort(ByteBuffer data, ByteBuffer mask, Integer value) {
        data.putShort(value != null ? value.shortValue() : 0);
        mask.putShort(value != null ? (short) -1 : 0);
    }
}
