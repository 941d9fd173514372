package app.core;

import java.util.Comparator;

/**
 * Orders nearables by signal, strongest first.
 */
public class OrientationDataComparator implements Comparator<DeviceOrientationData> {

    @Override
    public int compare(DeviceOrientationData a, DeviceOrientationData b) {
        return Integer.compare(b.count, a.count);
    }
}
