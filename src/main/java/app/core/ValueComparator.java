/*
 * Sorts advertisements by descending rssi, strongest first: an rssi of -40 comes before -70, and
 * equal values tie.
 */
package app.core;

import java.util.Comparator;

public final class ValueComparator
implements Comparator<AdvertisementData> {
    @Override
    public int compare(AdvertisementData advertisementData, AdvertisementData advertisementData2) {
        if (advertisementData2.rssi < advertisementData.rssi) {
            return -1;
        }
        return advertisementData2.rssi == advertisementData.rssi ? 0 : 1;
    }
}
