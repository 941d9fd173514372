package app.core;

import java.util.List;

/**
 * Receives the nearables that a scan found.
 */
public interface NearableDiscoveryListener {
    void onNearablesDiscovered(List<DeviceOrientationData> nearables);
}
