/*
 * Orders DeviceOrientationData by count from highest to lowest; equal counts compare as 0.
 */
package app.core;

import java.util.Comparator;

public final class CountComparator implements Comparator<DeviceOrientationData> {
    @Override // java.util.Comparator
    public int compare(DeviceOrientationData first, DeviceOrientationData second) {
        return second.count < first.count ? -1 : second.count == first.count ? 0 : 1;
    }
}
