/*
 * Orders sessions by ascending BeaconParser.distanceOf. Because of Double.compare, NaN distances
 * sort after all others.
 */
package app.core;

import java.util.Comparator;

public final class ItemComparator implements Comparator<ParcelableSession> {
    @Override // java.util.Comparator
    public int compare(ParcelableSession parcelableSession, ParcelableSession parcelableSession2) {
        return Double.compare(BeaconParser.distanceOf(parcelableSession), BeaconParser.distanceOf(parcelableSession2));
    }
}
